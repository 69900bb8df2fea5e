/*
 * Handles a delete request from the adapter. The message at index i is marked read and deleted in
 * MessageTabFragment's static database, taken out of the owner's list, and the list is redrawn.
 */
package com.dalneto.zhongkedai.fragment;

import com.dalneto.zhongkedai.adapter_my.MessageAdapter;
import com.dalneto.zhongkedai.beans.Message_System;

    class MessageTabDeleteCallback implements MessageAdapter.OnDeleteListener {
        MessageTabDeleteCallback(MessageTabFragment messagetabfragment) {
            this.owner = messagetabfragment;
        }

        @Override
        public void onDelete(int i)
        {
            MessageTabFragment.messageDb.markReadAndDeleted(((Message_System)owner.messages.get(i)).getId());
            owner.messages.remove(i);
            owner.adapter.notifyDataSetChanged();
        }

        final MessageTabFragment owner;

    }
