/*
 * Handles a slide-delete on an announcement row. It marks the message read and deleted in the
 * message database, removes it from the fragment's list, and redraws both the adapter and the
 * slide list.
 */
package com.dalneto.zhongkedai.fragment;

import com.dalneto.zhongkedai.adapter_my.NoticeAdapter;
import com.dalneto.zhongkedai.beans.Message_System;

    class AnnouncementDeleteCallback implements NoticeAdapter.OnNoticeDeleteListener {
        AnnouncementDeleteCallback(AnnouncementFragment announcementfragment) {
            this.owner = announcementfragment;
        }

        @Override
        public void onDelete(int i)
        {
            // i is the row's index in owner.messages, and the database id is read before the item
            // is removed, so this order must stay.
            AnnouncementFragment.messageDb.markReadAndDeleted(((Message_System)owner.messages.get(i)).getId());
            owner.messages.remove(i);
            owner.adapter.notifyDataSetChanged();
            owner.listView.refreshSlideItems();
        }

        final AnnouncementFragment owner;

    }
