/*
 * Handles a delete request from a message row. It marks the message at index i of owner.messages
 * read and deleted in the static database, removes it from the list, and redraws.
 */
package com.dalneto.zhongkedai.fragment;

import com.dalneto.zhongkedai.adapter_my.MessageAdapter;
import com.dalneto.zhongkedai.beans.Message_System;

    class MessageDeleteCallback implements MessageAdapter.OnDeleteListener {
        MessageDeleteCallback(MessageListFragment messageListFragment) {
            this.owner = messageListFragment;
        }

        @Override
        public void onDelete(int i)
        {
            MessageListFragment.messageDb.markReadAndDeleted(((Message_System)owner.messages.get(i)).getId());
            owner.messages.remove(i);
            owner.adapter.notifyDataSetChanged();
        }

        final MessageListFragment owner;

    }
