package com.tencent.android.tpush;

import android.content.Intent;
import android.os.Message;

import com.tencent.android.tpush.a.a;

/**
 * Built per start request. run reports back through service.j with what 0 and arg1 holding startId.
 */
class b_2 implements Runnable
{
  Message message;
  private Intent intent;
  final XGDownloadService service;
  private int startId;

  public b_2(XGDownloadService service, Intent intent, int startId)
  {
	  this.service = service;
    // Obtained at construction and sent at most once by run.
    this.message = this.service.j.obtainMessage();
    this.intent = intent;
    this.startId = startId;
  }

  public void run()
  {
    this.message.what = 0;
    this.message.arg1 = this.startId;
    this.message.setData(this.intent.getExtras());
    try
    {
      if (!service.d.exists())
        service.d.mkdirs();
      if (!service.e.exists())
        service.e.createNewFile();
      // No message is sent when service.a returns 0 or less. Only an exception also triggers one.
      if (service.a(service.b, service.e, this.startId) > 0L)
        service.j.sendMessage(this.message);
      return;
    }
    catch (Exception exception)
    {
      a.c(XGDownloadService.c, "downloadRunnable", exception);
      service.j.sendMessage(this.message);
    }
  }
}
