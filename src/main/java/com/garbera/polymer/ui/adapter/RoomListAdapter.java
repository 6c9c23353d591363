/*
 * Shows rooms as cards with cover, title, host avatar and name, and online count. Tapping a card
 * opens RoomDetailActvity with the tapped Room as an extra. When highlighting is on, host names
 * are passed with the current keyword to UiUtils.highlightText. Neither setter notifies the
 * adapter, so a change shows only on rows bound afterwards. The room list is held by reference, so
 * changes to it come from the caller, who must also notify.
 */
package com.garbera.polymer.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garbera.polymer.R;
import com.garbera.polymer.model.bean.Room;
import com.garbera.polymer.ui.activity.RoomDetailActvity;
import com.garbera.polymer.util.FormatUtils;
import com.garbera.polymer.util.UiUtils;
import com.garbera.polymer.util.loader.DefaultImageLoader;

import java.util.ArrayList;

public class RoomListAdapter extends RecyclerView.Adapter<RoomListAdapter.ViewHolder> {


    /**
     * Used both to inflate rows and to start the detail screen.
     */
    private Context context;

    /**
     * Read only when highlightNames is true.
     */
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setHighlightNames(boolean highlight) {
        this.highlightNames = highlight;
    }

    private ArrayList<Room> rooms;

    private boolean highlightNames;

    public RoomListAdapter(Context context, ArrayList<Room> roomData) {
        this.context = context;
        this.rooms = roomData;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the stored context rather than the parent's.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_game, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final Room room = rooms.get(position);
        // Avatar and host name come from the room's user; without one they are cleared, so a
        // recycled row shows nothing of its previous room.
        if (room.getUser() != null) {
            DefaultImageLoader.getInstance().displayAvatar(holder.iv_host_image, room.getUser().getAvatar());
            if (highlightNames) {
                holder.tv_room_hostname.setText(UiUtils.highlightText(room.getUser().getNickname(), keyword, context));
            } else {
                holder.tv_room_hostname.setText(room.getUser().getNickname());
            }
        } else {
            DefaultImageLoader.getInstance().displayAvatar(holder.iv_host_image, null);
            holder.tv_room_hostname.setText("");
        }

        // Every bind sets each text and image in the row, so nothing from a recycled row stays
        // visible.
        holder.tv_room_visitor_num.setText(FormatUtils.formatCount(room.getOnline()));
        DefaultImageLoader.getInstance().displayImage(holder.iv_bg_room, room.getPic());
        holder.tv_room_name.setText(room.getTitle());

        // A new listener is set on every bind, so the click opens the room captured in the final
        // local for this position.
        holder.ll_game_room.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, RoomDetailActvity.class);
                // Room must be Serializable or Parcelable for this extra.
                intent.putExtra(RoomDetailActvity.ROOMDETAIl, room);
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }


    /**
     * All six views are filled by ButterKnife.bind in the constructor, and onBindViewHolder uses
     * each of them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        // 房间背景
        @BindView(R.id.iv_bg_room)
        ImageView iv_bg_room;
        // 房间名
        @BindView(R.id.tv_room_name)
        TextView tv_room_name;
        // 房主
        @BindView(R.id.tv_room_hostname)
        TextView tv_room_hostname;
        // 房主头像
        @BindView(R.id.iv_host_image)
        ImageView iv_host_image;
        // 在线人数
        @BindView(R.id.tv_room_visitor_num)
        TextView tv_room_visitor_num;
        // 接收点击事件
        @BindView(R.id.ll_game_room)
        LinearLayout ll_game_room;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
