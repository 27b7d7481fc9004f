/*
 * Supplies Tip rows for a ListView by inflating the tip layout for each position, loading the tip
 * image with Picasso and setting the title. Row sizes come from the screen width returned by
 * Util.getDefaultDisplay, so rows scale with the display.
 */
package app.meltevex.doeshelikeme.app;

import android.app.Activity;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.meltevex.doeshelikeme.app.model.Tip;

import com.squareup.picasso.Picasso;

import java.util.List;

public class TipAdapter extends BaseAdapter {
    Activity activity;
    List<Tip> items;
    RelativeLayout rlBack;
    ImageView img;
    int type;

    public TipAdapter(Activity activity, List<Tip> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Tip getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The list index serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater =activity.getLayoutInflater();
        Point point = Util.getDefaultDisplay(activity);
        // The recycled view argument is ignored, so every call inflates a new row.
        View row = layoutInflater.inflate(R.layout.tip, null);
        // rlBack and img are fields but only ever hold the views of the row built most recently.
        rlBack=row.findViewById(R.id.rlBack);
        RelativeLayout rlTitle=row.findViewById(R.id.rlTitle);
        TextView tvTitle=row.findViewById(R.id.tvTitle);
        img=row.findViewById(R.id.imgBack);
        Picasso.get().load(items.get(position).getImage()).fit().centerCrop().into(img);
        // Divides before multiplying, e.g. width 1080 gives 1080/4*2 = 540 for the image area and
        // 270 for the title strip.
        rlBack.getLayoutParams().height=point.x/4*2;
        rlBack.getLayoutParams().width=point.x;
        img.getLayoutParams().width=point.x;
        img.getLayoutParams().height=point.x/4*2;
        rlTitle.getLayoutParams().height=point.x/4*1;
        rlTitle.getLayoutParams().width=point.x;
        tvTitle.setText(items.get(position).getTitle());
        return row;
    }
}
