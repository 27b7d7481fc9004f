/*
 * Turns each model Test in items into a card row showing its image, loaded by Picasso, and its
 * title. Every size is derived from the screen width returned by Util.getDefaultDisplay.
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

import com.squareup.picasso.Picasso;

import java.util.List;

public class TestAdapter extends BaseAdapter {
    Activity activity;
    ImageView img;
    List<app.meltevex.doeshelikeme.app.model.Test> items;
    RelativeLayout rlBack;
    int type;

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order does not
        // change.
        return position;
    }

    public TestAdapter(Activity activity, List<app.meltevex.doeshelikeme.app.model.Test> list) {
        this.activity = activity;
        this.items = list;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public app.meltevex.doeshelikeme.app.model.Test getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        Point point = Util.getDefaultDisplay(this.activity);
        // The recycled view argument is not used: a fresh row is inflated on every call, and the
        // img and rlBack fields end up holding the most recently built row.
        View row = layoutInflater.inflate(R.layout.tip, null);
        this.rlBack = row.findViewById(R.id.rlBack);
        RelativeLayout rlTitle = row.findViewById(R.id.rlTitle);
        TextView tvTitle = row.findViewById(R.id.tvTitle);
        this.img = row.findViewById(R.id.imgBack);
        Picasso.get().load(this.items.get(position).getImage()).fit().centerCrop().into(this.img);
        // Sizes follow the screen width: the card is half as tall as wide, the title a quarter
        this.rlBack.getLayoutParams().height = (point.x / 4) * 2;
        this.rlBack.getLayoutParams().width = point.x;
        this.img.getLayoutParams().width = point.x;
        this.img.getLayoutParams().height = (point.x / 4) * 2;
        rlTitle.getLayoutParams().height = (point.x / 4) * 1;
        rlTitle.getLayoutParams().width = point.x;
        tvTitle.setText(this.items.get(position).getTitle());
        return row;
    }
}
