/*
 * Shows a list of named rows, each with five strips of small green numbered circles, for a
 * RecyclerView. The list comes in through the constructor or set_list and is read by position on
 * every bind. Each held item supplies a name and five comma-separated strings, and each string is
 * split into one circle per value in the strip of the same number. The circles are plain TextViews
 * built in code, so every bind clears and rebuilds all five strips.
 */
package com.welnedex.ncrockymatka;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnedex.ncrockymatka.modal.DashboardResponseData2;

import java.util.List;

public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.UserViewHolder> {

    /**
     * Context used both to inflate the row layout and to create every circle TextView.
     */
    private Context mCtx;
    /**
     * The caller's list itself is stored, not a copy, so changes made to it elsewhere show only
     * after a notify call such as the one in set_list.
     */
    private List<DashboardResponseData2> userList;

    /**
     * Swaps in a new list and redraws every row, since notifyDataSetChanged gives no finer change
     * information.
     */
    public void set_list(List<DashboardResponseData2> userList) {
        this.userList = userList;
        notifyDataSetChanged();
    }

    public DashboardAdapter(Context mCtx, List<DashboardResponseData2> userList) {
        this.mCtx = mCtx;
        this.userList = userList;


    }

    /**
     * Handed to each holder when it is created, so it has to be set before the RecyclerView starts
     * creating rows.
     */
    private DashboardAdapter.OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onViewClick(int i, String jid, int which);
    }

    public void setOnItemClickListener(DashboardAdapter.OnItemClickListener listener) {
        mListener = listener;
    }


    @Override
    public DashboardAdapter.UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // Passing parent with attachToRoot false gives the row its layout params from the
        // RecyclerView, which attaches the view itself later.
        View view = inflater.inflate(R.layout.referall, parent, false);
        return new DashboardAdapter.UserViewHolder(view,mListener);
    }


    @Override
    public void onBindViewHolder(DashboardAdapter.UserViewHolder holder, int position) {
        DashboardResponseData2 item = userList.get(position);

        holder.TextName.setText(item.getName());

        // One LayoutParams object is shared by every circle in this row, so each one gets the same
        // wrap-content size and 10 px left margin.
        LinearLayout.LayoutParams circleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        circleParams.setMargins(10, 0, 0, 0);

        // Each comma-separated value becomes a small green circle in its row
        // Holders are recycled, so the old circles must be removed first, even for an empty
        // value, or the previous item's circles would stay in the row.
        holder.layout1.removeAllViews();
        if (!TextUtils.isEmpty(item.getText1())) {
            // Values are split on commas with no trimming, so "1,2,3" gives three circles and "1,
            // 2" gives a second circle whose text starts with a space; a trailing comma as in
            // "1,2," adds nothing, because split drops trailing empty pieces.
            String[] sp = item.getText1().split(",");
            for (int i = 0; i < sp.length; i++) {
                TextView view = new TextView(mCtx);

                // Width and height are in pixels and text size is in scaled pixels, so a circle's
                // drawn size varies with screen density.
                view.setWidth(29);
                view.setHeight(29);
                view.setTextSize(10);
                view.setText(sp[i]);
                view.setTextColor(Color.parseColor("#ffffff"));
                view.setBackgroundResource(R.drawable.circle_green);
                view.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                // The 17 px top padding pushes the centred text down inside the 29 px circle.
                view.setPadding(0, 17, 0, 0);
                view.setLayoutParams(circleParams);
                holder.layout1.addView(view);
            }
        }

        // The second strip follows the same steps as the first, using text2.
        holder.layout2.removeAllViews();
        if (!TextUtils.isEmpty(item.getText2())) {
            String[] sp = item.getText2().split(",");
            for (int i = 0; i < sp.length; i++) {
                TextView view = new TextView(mCtx);

                view.setWidth(29);
                view.setHeight(29);
                view.setTextSize(10);
                view.setText(sp[i]);
                view.setTextColor(Color.parseColor("#ffffff"));
                view.setBackgroundResource(R.drawable.circle_green);
                view.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                view.setPadding(0, 17, 0, 0);
                view.setLayoutParams(circleParams);
                holder.layout2.addView(view);
            }
        }

        // The third strip follows the same steps, using text3.
        holder.layout3.removeAllViews();
        if (!TextUtils.isEmpty(item.getText3())) {
            String[] sp = item.getText3().split(",");
            for (int i = 0; i < sp.length; i++) {
                TextView view = new TextView(mCtx);

                view.setWidth(29);
                view.setHeight(29);

                view.setText(sp[i]);
                view.setTextSize(10);
                view.setTextColor(Color.parseColor("#ffffff"));
                view.setBackgroundResource(R.drawable.circle_green);
                view.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                view.setPadding(0, 17, 0, 0);
                view.setLayoutParams(circleParams);
                holder.layout3.addView(view);
            }
        }

        // The fourth strip follows the same steps, using text4.
        holder.layout4.removeAllViews();
        if (!TextUtils.isEmpty(item.getText4())) {

            String[] sp = item.getText4().split(",");
            for (int i = 0; i < sp.length; i++) {
                TextView view = new TextView(mCtx);

                view.setWidth(29);
                view.setHeight(29);
                view.setText(sp[i]);
                view.setTextSize(10);
                view.setTextColor(Color.parseColor("#ffffff"));
                view.setBackgroundResource(R.drawable.circle_green);
                view.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                view.setPadding(0, 17, 0, 0);
                view.setLayoutParams(circleParams);
                holder.layout4.addView(view);
            }
        }

        // The fifth strip follows the same steps, using text5.
        holder.layout5.removeAllViews();
        if (!TextUtils.isEmpty(item.getText5())) {

            String[] sp = item.getText5().split(",");
            for (int i = 0; i < sp.length; i++) {
                TextView view = new TextView(mCtx);

                view.setWidth(29);
                view.setHeight(29);
                view.setText(sp[i]);
                view.setTextSize(10);
                view.setTextColor(Color.parseColor("#ffffff"));
                view.setBackgroundResource(R.drawable.circle_green);
                view.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                view.setPadding(0, 17, 0, 0);
                view.setLayoutParams(circleParams);
                holder.layout5.addView(view);
            }
        }



    }


    @Override
    public int getItemCount() {
        // The row count is the size of whichever list was set last.
        return userList.size();
    }


    /**
     * Looks up the name view and the five strip containers once per inflated row, so binds reuse
     * them instead of searching the view tree again.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {

        TextView TextName;
        LinearLayout layout1,layout2,layout3,layout4,layout5;


        public UserViewHolder(View itemView, final DashboardAdapter.OnItemClickListener listner) {
            super(itemView);

            TextName = itemView.findViewById(R.id.name);
            // layout1 through layout5 take the circles built from text1 through text5 in turn.
            layout1 = itemView.findViewById(R.id.layout1);
            layout2 = itemView.findViewById(R.id.layout2);
            layout3 = itemView.findViewById(R.id.layout3);
            layout4 = itemView.findViewById(R.id.layout4);
            layout5 = itemView.findViewById(R.id.layout5);

        }


    }


}
