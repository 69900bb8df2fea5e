/*
 * Opens an announcement when its row is tapped and marks it read. The target depends on gurl: an
 * empty value opens the message detail screen, a value starting with http opens a web page screen
 * with a fixed title, and anything else is parsed as a borrowing id for the project info screen.
 * Afterwards the message is marked read locally, a server read mark is sent if it was unread, and
 * the owner's list is redrawn.
 */
package com.dalneto.zhongkedai.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dalneto.zhongkedai.Activitys.Activity_MSG_Detail;
import com.dalneto.zhongkedai.Activitys.Activity_Pro_Info_First;
import com.dalneto.zhongkedai.Activitys.Activity_Tuoguan;
import com.dalneto.zhongkedai.beans.HomePage_Sign_Bean;
import com.dalneto.zhongkedai.beans.Message_System;

    class AnnouncementItemClickListener implements android.widget.AdapterView.OnItemClickListener {
        AnnouncementItemClickListener(AnnouncementFragment announcementfragment) {
            this.owner = announcementfragment;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
        {
            // Indexes messages by the row id l, not the position i, so it relies on the adapter's
            // item ids matching list indexes.
            Message_System message = (Message_System)owner.messages.get((int)l);
            if(TextUtils.isEmpty(message.getGurl()))
            {
                System.out.println((new StringBuilder()).append("gurl--------------------------").append(message.getGurl()).toString());
                Intent intent = new Intent();
                intent.putExtra("msg", message);
                intent.setClass(owner.getActivity(), Activity_MSG_Detail.class);
                owner.startActivity(intent);
            } else
            if(message.getGurl().startsWith("http"))
            {
                Intent intent1 = new Intent();
                intent1.putExtra("url", message.getGurl());
                intent1.putExtra("title", "\u516C\u544A\u8BE6\u60C5");
                intent1.setClass(owner.getActivity(), Activity_Tuoguan.class);
                owner.startActivity(intent1);
            } else
            {
                // Otherwise the link holds the id of a loan project
                try
                {
                    Intent intent2 = new Intent();
                    HomePage_Sign_Bean bean = new HomePage_Sign_Bean();
                    // A gurl that is not an integer throws NumberFormatException here; it is only
                    // logged and no screen opens, but the read marking below still runs.
                    bean.setBorrowingID(Integer.parseInt(message.getGurl()));
                    intent2.putExtra("biao", bean);
                    intent2.setClass(owner.getActivity(), Activity_Pro_Info_First.class);
                    owner.startActivity(intent2);
                }
                catch(Exception exception)
                {
                    exception.printStackTrace();
                    System.out.println((new StringBuilder()).append("gurl Exception--------------------------").append(exception.getMessage()).toString());
                }
            }
            AnnouncementFragment.messageDb.markReadById(message.getId());
            // Read state is taken from the message object as loaded, not from the database just
            // updated. The server call uses getMessageId, a different id from the local getId.
            if(message.getIsread() == 0)
            {
                AnnouncementFragment.ReadStatusTask readstatustask = owner.new ReadStatusTask((new StringBuilder()).append(message.getMessageId()).toString());
                readstatustask.execute(new Void[0]);
            }
            owner.pageIndex = 0;
            owner.refresh();
        }

        final AnnouncementFragment owner;

    }
