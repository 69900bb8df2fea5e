package com.dalneto.zhongkedai.Activitys.NewUI;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalneto.zhongkedai.beans.InvestBean;

class Activity_Investment_Management$2 implements AdapterView.OnItemClickListener {
   final Activity_Investment_Management activity;
   
   Activity_Investment_Management$2(Activity_Investment_Management activity) {
      this.activity = activity;
   }
   
   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // Position 0 is ignored. The row's id, not its position, indexes investments, so adapter ids
      // must equal list indices.
      if(position != 0) {
         Intent intent = new Intent(this.activity.context, Activity_Inverst_Detail.class);
         // Transfer records pass getInvestmentId, and other lists pass getId. Both go as strings
         // under "id".
         if(this.activity.hideTitle) {
            intent.putExtra("id", new StringBuilder(String.valueOf(((InvestBean)this.activity.investments.get((int)id)).getInvestmentId())).toString());
         } else {
            intent.putExtra("id", new StringBuilder(String.valueOf(((InvestBean)this.activity.investments.get((int)id)).getId())).toString());
         }

         this.activity.startActivity(intent);
      }

   }
   
}
