/*
 * Opens the message detail screen for a tapped row, passing the message as the serializable "msg"
 * extra.
 */
package com.dalneto.zhongkedai.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalneto.zhongkedai.Activitys.Activity_MSG_Detail;

import java.io.Serializable;

    class MessageItemClickListener implements android.widget.AdapterView.OnItemClickListener {
        MessageItemClickListener(MessageListFragment messageListFragment) {
            this.owner = messageListFragment;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
        {
            Intent intent = new Intent();
            // The row id l is used as the index into messages, so the adapter's ids must match
            // list indexes; nothing is marked read here.
            intent.putExtra("msg", (Serializable)owner.messages.get((int)l));
            intent.setClass(owner.getActivity(), Activity_MSG_Detail.class);
            owner.startActivity(intent);
        }

        final MessageListFragment owner;

    }
