package com.tencent.android.tpush;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.tencent.android.tpush.a.a;

/**
 * Built per start request. run reports back through b.j with what 0 and arg1 holding startId.
 */
class b_2 implements Runnable
{
  Message a_4;
  private Intent c;
  final XGDownloadService b;
  private int d;

  public b_2(XGDownloadService service, Intent intent, int startId)
  {
	  this.b = service;
    // Obtained at construction and sent at most once by run.
    this.a_4 = this.b.j.obtainMessage();
    this.c = intent;
    this.d = startId;
  }

  public void run()
  {
    this.a_4.what = 0;
    this.a_4.arg1 = this.d;
    Bundle extras = new Bundle();
    extras = this.c.getExtras();
    this.a_4.setData(extras);
    try
    {
      if (!b.d.exists())
        b.d.mkdirs();
      if (!b.e.exists())
        b.e.createNewFile();
      // No message is sent when b.a returns 0 or less. Only an exception also triggers one.
      if (b.a(b.b, b.e, this.d) > 0L)
        b.j.sendMessage(this.a_4);
      return;
    }
    catch (Exception exception)
    {
      a.c(XGDownloadService.c, "downloadRunnable", exception);
      b.j.sendMessage(this.a_4);
    }
  }
}
