package com.tencent.android.tpush.service.b;

import android.content.Context;

class ReportTask implements Runnable {
   Context context;
   int reportType;
   final a owner;
   public ReportTask(a owner, Context context, int reportType) {
      this.owner = owner;
      this.context = context;
      this.reportType = reportType;
   }

   public void run() {
      // Type 2 and type 1 each forward a different call to the owner; any other value is only
      // logged.
      switch(this.reportType) {
      case 2:
         a.access$5200(this.owner, this.context, -1L);
         break;
      case 1:
         a.access$5100(this.owner, this.context, null);
         break;
      default:
         com.tencent.android.tpush.a.a.h("MessageManager", "unknown report type");
      }
   }
}
