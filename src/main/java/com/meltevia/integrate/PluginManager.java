/*
 * Decides which class implements each plugin type and instantiates it by reflection.
 * loadComponentInfo reads plugin_config.xml from the assets of the Activity SDKMeltevia holds into
 * a type-to-class map, and fills a fixed default map when reading throws. createPlugin then
 * resolves a type, preferring the parsed map unless it is empty. loadDeveloperConfig separately
 * turns developer_config.properties into an SDKConfigData, falling back to fixed values.
 */
package com.meltevia.integrate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.AssetManager;
import android.util.Xml;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.util.LogUtil;
import com.meltevia.integrate.util.TextDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.xmlpull.v1.XmlPullParser;

/**
 * SDK通过渠道配置加载插件管理器
 */
public class PluginManager {

    private static PluginManager instance;

    /**
     * Filled from plugin_config.xml; when non-empty it alone decides which types are supported.
     */
    private Map<Integer, String> pluginClassNames = new HashMap<Integer, String>();
    
    /**
     * Written only when loading the XML throws; consulted only while the parsed map is empty.
     */
    private Map<Integer, String> defaultPluginClassNames = new HashMap<Integer, String>();

    @SuppressLint("UseSparseArrays")
	private PluginManager() {
    }

    public static PluginManager getInstance() {
        if (instance == null) {
            synchronized (PluginManager.class) {
                if (instance == null) {
                    instance = new PluginManager();
                }
            }
        }
        return instance;
    }

    /**
     * 读取配置文件，获取插件接口实现类名
     */
    public final void loadComponentInfo() {
    	LogUtil.e("loadComponentInfo");
        XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例 
        // SDKMeltevia must already hold a context, because getAssets is called on it directly.
        AssetManager assetManager = SDKMeltevia.getInstance().getContext().getAssets();
        try (InputStream in = assetManager.open("plugin_config.xml"))
        {    
            parser.setInput(in, "utf-8"); //设置输入流 并指明编码方式   
            int eventType = parser.getEventType();

            LogUtil.e("began pull");
            while (eventType != XmlPullParser.END_DOCUMENT) 
            {    
                switch (eventType) 
                {    
                case XmlPullParser.START_DOCUMENT:
                    break;    
                case XmlPullParser.START_TAG:             
                	String tag = parser.getName();
                	LogUtil.e("tag === >"+tag);
                    if ("plugin".equals(tag))  
                    {
                    	//获取属性的值，属性的索引值为参数
                    	String name = parser.getAttributeValue(0);
                        // Attributes are read by position, not by name: the first is the class
                        // name and the second the integer type. A tag whose attributes are X and
                        // "1" maps type 1 to X, a later tag with the same type replaces it, and a
                        // non-numeric type throws into the catch block.
                        int type = Integer.parseInt(parser.getAttributeValue(1));
                        LogUtil.e(type+"====>"+name);
                        pluginClassNames.put(type, name);
                    }
                    break;    
                case XmlPullParser.END_TAG:    
                	break;
                }    
                
                eventType = parser.next();
            }  
        } 
        catch (Exception e) 
        {
        	LogUtil.e("Exception ===> "+e);
        	// Entries parsed before the failure stay in the parsed map, and a non-empty parsed map
        	// hides these defaults, so they apply only when the failure came before any plugin tag
        	// was stored.
        	defaultPluginClassNames.put(0, "com.meltevia.achive.SimulateUser");
        	defaultPluginClassNames.put(1, "com.meltevia.achive.SimulatePay");
        	defaultPluginClassNames.put(2, "com.meltevia.achive.SimulateShare");
        }
    }

    private boolean isPluginTypeSupported(int type) {
        // An empty parsed map means every type counts as supported and is resolved from the
        // defaults.
        if(pluginClassNames.isEmpty())
        {
            return true;
        }
        return pluginClassNames.containsKey(type);
    }
    
    public static SDKConfigData loadDeveloperConfig(Activity context){
		Properties pro = new Properties();
		try
		{
			InputStream is = context.getAssets().open("developer_config.properties");
			InputStreamReader isReader = new InputStreamReader(is);
			BufferedReader reader = new BufferedReader(isReader);
			String newString = "";
			String tempString = null;
			while ((tempString = reader.readLine()) != null) 
			{
				// Each line goes through TextDecoder before the lines are rejoined with newlines
				// and loaded as UTF-8 properties.
				newString  += TextDecoder.decode(tempString) + "\n";
			}
			reader.close();
			android.util.Log.e("TAG", newString);
			InputStream stream = new ByteArrayInputStream(newString.getBytes("utf-8"));
			pro.load(stream);
		}catch (Exception e) {
			android.util.Log.e("TAG", "get developer_config.properties wrong");
			// Any failure in reading, decoding or loading sets these fixed keys.
			pro.setProperty("appId", "-1");
			pro.setProperty("isDebug", "1");
			pro.setProperty("logOpen", "0");
			pro.setProperty("sdkVersion", "1.0.0");
			pro.setProperty("advChannel", "-1");
			pro.setProperty("channelName", "google");
			pro.setProperty("testLogOpen", "0");
		}
		return new SDKConfigData(pro);
	}
    
    /**
     * 根据类名创建插件实例
     * @param type 插件类型
     * @return
     */
    public final Object createPlugin(int type) {
        try {
            if(!isPluginTypeSupported(type))
            {
            	LogUtil.e("The config of channel is not support plugin type:"+type);
                return null;
            }
            // With a parsed map of {0: A}, type 0 gives A and type 1 was already rejected above;
            // with an empty parsed map after a failed load, type 2 gives the default entry for 2.
            String className = isPluginTypeSupported(type) ? (pluginClassNames.isEmpty() ? defaultPluginClassNames.get(type):pluginClassNames.get(type)) : null;
                   
            // A type with no entry leaves className null; Class.forName then throws, and the catch
            // below returns null.
            Class<?> classz = Class.forName(className);

            // Needs an accessible no-argument constructor; otherwise the exception is caught and
            // null is returned.
            return classz.newInstance();

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
