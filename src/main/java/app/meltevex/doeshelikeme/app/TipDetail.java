/*
 * Shows one Tip passed in the "Tip" intent extra, one TipItem at a time, with previous and next
 * buttons. position indexes the current item, goster renders it, and each button moves position,
 * clamps it to the list ends and hides the button that cannot go further. On every nonzero
 * position divisible by reklamAdedi a loaded interstitial is shown in place of the render, and
 * onAdClosed then renders the item at position. ads must run in onCreate before any button press,
 * because the handlers read the interstitial.
 */
package app.meltevex.doeshelikeme.app;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.meltevex.doeshelikeme.app.model.Tip;
import app.meltevex.doeshelikeme.app.model.TipItem;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

public class TipDetail extends AppCompatActivity {
    Tip tip;
    TextView title,text;
    Button btnNext,btnPrev;
    /**
     * Index into tip.getItems(); starts on the first item.
     */
    int position=0;
    ImageView img;
    /**
     * Ad spacing: with 2, arriving on positions 2, 4, 6 shows an interstitial when one is loaded.
     */
    int reklamAdedi=2;
    private com.google.android.gms.ads.AdView mAdView;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tip_detail);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The caller must supply the Tip extra; the cast needs the stored object to be a Tip.
        tip= (Tip) getIntent().getExtras().get("Tip");
        setTitle(tip.getTitle());
        tanimlamalar();
        // Renders the first item, so the tip needs at least one item.
        goster(tip.getItems().get(position));
        ads();

    }

    /**
     * Shows one item's image, title and text in the shared views.
     */
    private void goster(TipItem tipItem){
        Picasso.get().load(tipItem.getImage()).fit().centerCrop().into(img);
        title.setText(tipItem.getTitle());
        text.setText(tipItem.getText());
    }


    private void tanimlamalar(){
        img=findViewById(R.id.img);
        title=findViewById(R.id.title);
        text=findViewById(R.id.text);
        btnNext=findViewById(R.id.btnNext);
        btnPrev=findViewById(R.id.btnPrev);
        Point point=Util.getDefaultDisplay(this);
        img.getLayoutParams().width=point.x;
        // Image height is two fifths of the screen width, e.g. 1080/5*2 = 432.
        img.getLayoutParams().height=point.x/5*2;

        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                position=position-1;
                // Clamps at the start: from 1 a press gives 0, which hides Prev; a press at 0
                // gives -1, which is reset to 0.
                if (position<=0) {
                    position=0;
                    btnNext.setVisibility(View.VISIBLE);
                    btnPrev.setVisibility(View.INVISIBLE);
                }
                else {
                    btnNext.setVisibility(View.VISIBLE);
                    btnPrev.setVisibility(View.VISIBLE);
                }
                // Going back from 3 to 2 triggers the ad; while it is shown the item is not
                // rendered until onAdClosed.
                if (position!=0 && position%reklamAdedi==0) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }else {
                        goster(tip.getItems().get(position));
                    }
                }else {
                    goster(tip.getItems().get(position));
                }
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                position++;
                // Clamps to the last index: with 5 items, moving from 3 to 4 reaches size-1 and
                // hides Next.
                if (position>=tip.getItems().size()-1 )
                {
                    position=tip.getItems().size()-1;
                    btnNext.setVisibility(View.INVISIBLE);
                    btnPrev.setVisibility(View.VISIBLE);
                }else {
                    btnNext.setVisibility(View.VISIBLE);
                    btnPrev.setVisibility(View.VISIBLE);
                }
                // Same ad rule as Prev, so each position divisible by reklamAdedi can show an ad
                // in either direction.
                if (position!=0 && position%reklamAdedi==0) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }else {
                        goster(tip.getItems().get(position));
                    }
                }else {
                    goster(tip.getItems().get(position));
                }

            }
        });
    }

    private void ads(){
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd= new InterstitialAd(this);
        // Interstitial is loaded once here and reloaded after each close.
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        final AdRequest interstittialadRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(interstittialadRequest);
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                final AdRequest interstittialadRequest = new AdRequest.Builder().build();
                // Reloads first so the next qualifying position can show an ad, then renders the
                // item the button moved to.
                mInterstitialAd.loadAd(interstittialadRequest);
                goster(tip.getItems().get(position));
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like back; returning true marks the event as handled.
        onBackPressed();
        return true;
    }
}
