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

/**
 * Lists tests as full-width cards, each with a background image and a title.
 */
public class TestAdapter extends BaseAdapter {
    Activity activity;
    ImageView img;
    List<app.meltevex.doeshelikeme.app.model.Test> items;
    RelativeLayout rlBack;
    int type;

    /**
     * The position doubles as the row id.
     */
    @Override
    public long getItemId(int i) {
        return i;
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
    public app.meltevex.doeshelikeme.app.model.Test getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        Point defaultDisplay = Util.getDefaultDisplay(this.activity);
        // A new row is inflated on every call, so rlBack and img refer only to the last row built.
        View inflate = layoutInflater.inflate(R.layout.tip, (ViewGroup) null);
        this.rlBack = (RelativeLayout) inflate.findViewById(R.id.rlBack);
        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.rlTitle);
        TextView textView = (TextView) inflate.findViewById(R.id.tvTitle);
        this.img = (ImageView) inflate.findViewById(R.id.imgBack);
        // fit() waits until the ImageView has a size, so the sizes set below still apply to this
        // load.
        Picasso.get().load(this.items.get(i).getImage()).fit().centerCrop().into(this.img);
        // Sizes follow the screen width: the card is half as tall as wide, the title a quarter
        this.rlBack.getLayoutParams().height = (defaultDisplay.x / 4) * 2;
        this.rlBack.getLayoutParams().width = defaultDisplay.x;
        this.img.getLayoutParams().width = defaultDisplay.x;
        // Integer division applies here. A width of 1080 gives a 540 card and a 270 title, and
        // 1081 gives the same sizes.
        this.img.getLayoutParams().height = (defaultDisplay.x / 4) * 2;
        relativeLayout.getLayoutParams().height = (defaultDisplay.x / 4) * 1;
        relativeLayout.getLayoutParams().width = defaultDisplay.x;
        textView.setText(this.items.get(i).getTitle());
        return inflate;
    }
}
