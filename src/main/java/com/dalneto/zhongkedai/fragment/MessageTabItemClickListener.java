/*
 * Opens the message detail screen for a tapped row of the tab fragment, passing the message as the
 * "msg" extra.
 */
package com.dalneto.zhongkedai.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalneto.zhongkedai.Activitys.Activity_MSG_Detail;

import java.io.Serializable;

    class MessageTabItemClickListener implements android.widget.AdapterView.OnItemClickListener {
        MessageTabItemClickListener(MessageTabFragment messagetabfragment) {
            this.owner = messagetabfragment;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
        {
            Intent intent = new Intent();
            // The row id l, not the position i, indexes messages, so the adapter's ids must equal
            // list indexes.
            intent.putExtra("msg", (Serializable)owner.messages.get((int)l));
            intent.setClass(owner.getActivity(), Activity_MSG_Detail.class);
            owner.startActivity(intent);
        }

        final MessageTabFragment owner;

    }
