/*
 * Shows the articles stored in the Firestore "Tips" collection as a list, sorted by their "sort"
 * field, with a banner ad and an interstitial ad. onCreate wires the list's tap handler, then
 * getData fills the shared tips list and sets the adapter, and ads() loads both ads. A tap stores
 * its row in position; if an interstitial is ready it is shown and the article opens only when the
 * ad closes, otherwise TipDetail opens at once. tip5 builds an eight-item article and adds it to
 * the same collection, while tip6 and tip7 only build and return a two-item Tip.
 */
package app.meltevex.doeshelikeme.app;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.meltevex.doeshelikeme.app.model.Tip;
import app.meltevex.doeshelikeme.app.model.TipItem;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

public class Tips extends AppCompatActivity {

    /**
     * Shared by the tap handler, which checks isLoaded and shows it, and by its own listener,
     * which reloads it after each close.
     */
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    /**
     * Index of the last tapped row, kept so onAdClosed, which runs later and has no row argument,
     * can open the same article.
     */
    int position;
    FirebaseFirestore mFirestore;
    ListView listView;
    /**
     * Holds the articles in query order, so row i of the list is tips.get(i); replaced with a new
     * list on each getData call.
     */
    List<Tip> tips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must contain views with ids list and adView, because findViewById results are
        // used without null checks below.
        setContentView(R.layout.tips);

        // getSupportActionBar returns null when the theme has no action bar, which would make
        // these calls throw.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Articles");

        mFirestore = FirebaseFirestore.getInstance();

        listView = findViewById(R.id.list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Saved before the ad check so both paths use the same index; for example, tapping
                // the third row stores 2, and after the ad closes tips.get(2) is opened.
                position = i;
                // mInterstitialAd is assigned in ads(), which runs in onCreate before any row
                // exists, because rows appear only after the Firestore query returns.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent intent = new Intent(Tips.this, TipDetail.class);
                    // Passing Tip as an Intent extra means Tip must be Parcelable or Serializable
                    // for this putExtra overload to compile.
                    intent.putExtra("Tip", tips.get(i));
                    startActivity(intent);
                }
            }
        });

        // The query is asynchronous, so onCreate finishes and the list stays empty until onSuccess
        // sets an adapter.
        getData();
        ads();
    }

    void getData() {
        tips = new ArrayList<>();
        // Ascending order on "sort" fixes the row order; a document with sort 1 is listed before
        // one with sort 2.
        mFirestore.collection("Tips")
                .orderBy("sort", Query.Direction.ASCENDING)
                .get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        // With no documents no adapter is set, so the list stays blank and tips
                        // stays empty; no failure listener is attached, so a failed query also
                        // leaves the list blank.
                        if (queryDocumentSnapshots.size() > 0) {
                            for (int i = 0; i < queryDocumentSnapshots.size(); i++) {
                                // toObject maps each document's fields onto a new Tip by property
                                // name.
                                Tip tip = queryDocumentSnapshots.getDocuments().get(i).toObject(Tip.class);
                                tips.add(tip);
                            }

                            // The adapter is built only after every document has been added, so it
                            // sees the complete list.
                            TipAdapter adapter = new TipAdapter(Tips.this, tips);
                            listView.setAdapter(adapter);
                        }
                    }
                });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow enabled in onCreate takes the same path as the back button; returning true
        // marks the event as handled.
        onBackPressed();
        return true;
    }

    private void ads() {
        mAdView = findViewById(R.id.adView);

        // The banner gets its own request and loads once; nothing here reloads it.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The interstitial is created and loaded once here, and after that it is reloaded only in
        // onAdClosed.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest2);
        // Only onAdClosed does anything; it both reloads the ad and performs the navigation the
        // tap handler skipped.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reload the next interstitial, then open the article the user tapped
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

                // Reads position rather than a row argument, so it opens the row saved by the most
                // recent tap.
                Intent intent = new Intent(Tips.this, TipDetail.class);
                intent.putExtra("Tip", tips.get(position));
                startActivity(intent);

            }

            // If a load fails, nothing reloads the ad, isLoaded stays false, and later taps open
            // articles directly without an ad.
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    // Builds a sample article and uploads it to the "Tips" collection
    void tip5() {
        // Each TipItem gets a title, an image and a text, and is appended in the order of its
        // number, which becomes its order in the stored items list.
        Tip tip = new Tip();

        tip.setImage("https://firebasestorage.googleapis.com/v0/b/PROJECT_ID.appspot.com/o/does%20he%20like%20you_2.jpg?alt=media&token=DOWNLOAD_TOKEN");
        tip.setTitle("8 Unromantic (But Real) Signs You've Found The Love Of Your Life");

        // The same list instance is passed to setItems after every append, so the Tip's last call
        // carries all eight items.
        List<TipItem> tipItemList = new ArrayList<>();
        TipItem tipItem = new TipItem();
        tipItem.setTitle("1. You fart in front of each other.");
        tipItem.setImage("https://firebasestorage.googleapis.com/v0/b/PROJECT_ID.appspot.com/o/does%20he%20like%20you_2.jpg?alt=media&token=DOWNLOAD_TOKEN");
        tipItem.setText("This isn't about being juvenile or silly (although taking time to be either of those things is relationship gold), but about being comfortable being your real, human self in front of someone else. There is no decorum with passing gas, no falseness, nothing to hide behind — just a weird/hilarious sound and a variety of potential odors.\n" +
                "\n" +
                "The comfort of farting in front of someone you love without that person rejecting or judging you is directly proportionate to how real you're being in the relationship.");
        tipItemList.add(tipItem);
        // Later calls to setItems pass this same list again, each time after one more item has
        // been added.
        tip.setItems(tipItemList);

        TipItem tipItem2 = new TipItem();
        tipItem2.setTitle("2. You accompany each other during unpleasant stuff.");
        tipItem2.setImage("https://firebasestorage.googleapis.com/v0/b/PROJECT_ID.appspot.com/o/does%20he%20like%20you_2.jpg?alt=media&token=DOWNLOAD_TOKEN");
        tipItem2.setText("Look, anybody can show up for the magical moments, but someone who loves you will hold your hand during the stuff neither of you want to do. And I don't mean metaphorically, either.\n" +
                "\n" +
                "The difference in a partner saying, \"I'm here for you\" and physically being there for you is tremendous. Whether it's attending the funeral of an estranged relative, getting a scary medical procedure, or even something banal like a company party with coworkers you don't really like, a partner who loves you will join you for moral support when you ask without trying to weasel out of it.");
        tipItemList.add(tipItem2);
        tip.setItems(tipItemList);

        TipItem tipItem3 = new TipItem();
        tipItem3.setTitle("3. You can argue constructively.");
        tipItem3.setImage("https://firebasestorage.googleapis.com/v0/b/PROJECT_ID.appspot.com/o/does%20he%20like%20you_2.jpg?alt=media&token=DOWNLOAD_TOKEN");
        tipItem3.setText("There's this awful belief that \"loving couples fight\" that needs to stop being repeated. Every couple disagrees, but a \"fight\" is way different than an \"argument,\" people! One is destructive and the other doesn't have to be.\n" +
                "\n" +
                "A loving couple is able to express their own individual views in a conflict and listen to what the other person has to say without undermining the issue at hand, hurling belligerent insults, or tearing apart the relationship as a whole. Even if tempers flare or feelings get hurt, a healthy argument maintains mutual respect while working toward a solution. That's what love looks like.");
        tipItemList.add(tipItem3);
        tip.setItems(tipItemList);

        TipItem tipItem4 = new TipItem();
        tipItem4.setTitle("4. You love them even when it's not exciting.");
        tipItem4.setImage("https://firebasestorage.googleapis.com/v0/b/PROJECT_ID.appspot.com/o/does%20he%20like%20you_2.jpg?alt=media&token=DOWNLOAD_TOKEN");
        tipItem4.setText("The problem with a relationship starting very passionately is that, when that fire inevitably fizzles (or dips out for a bit), we start to wonder if we've fallen out of love. But the brand of love that is meant for a lifetime is the kind that endures mundane day-to-day interaction.\n" +
                "\n" +
                "The person who is \"love of your life\" material is still excited by you, loyal to you, and in love with you in the midst of boring, daily life stuff.");
        tipItemList.add(tipItem4);
        tip.setItems(tipItemList);

        TipItem tipItem5 = new TipItem();
        tipItem5.setTitle("5. Sharing a space seems natural.");
        tipItem5.setImage("https://firebasestorage.googleapis.com/v0/b/PROJECT_ID.appspot.com/o/does%20he%20like%20you_2.jpg?alt=media&token=DOWNLOAD_TOKEN");
        tipItem5.setText("I'm not saying you have to move in with someone to know if they're \"The One\" (but it helps!), but seeing how you share a space together says a lot about your dynamic as a couple. If you've been dating for a year, but he still gets weird about you touching his stuff or staying too long, that's a red flag that this might not be long-term material. Feeling at home at your partner's place without feeling compelled to change or \"fix\" everything says a lot about your relationship and your potential to build a home together.");
        tipItemList.add(tipItem5);
        tip.setItems(tipItemList);

        TipItem tipItem6 = new TipItem();
        tipItem6.setTitle("6. You enjoy taking care of each other.");
        tipItem6.setImage("https://firebasestorage.googleapis.com/v0/b/PROJECT_ID.appspot.com/o/does%20he%20like%20you_2.jpg?alt=media&token=DOWNLOAD_TOKEN");
        tipItem6.setText("Too often, acts of care within a relationship are used as currency to be repaid or act as leverage to get something from the other. Only when caring for each other becomes second nature is it really one of the signs of true love.\n" +
                "\n" +
                "If your partner makes you dinner, helps you clean, or tends to an illness of yours without expecting something in return, you're off to a good start. If it's really love, you won't have to be reminded to do the same for him.");
        tipItemList.add(tipItem6);
        tip.setItems(tipItemList);

        TipItem tipItem7 = new TipItem();
        tipItem7.setTitle("7. You aren't threatened by each other's successes.");
        tipItem7.setImage("https://firebasestorage.googleapis.com/v0/b/PROJECT_ID.appspot.com/o/does%20he%20like%20you_2.jpg?alt=media&token=DOWNLOAD_TOKEN");
        tipItem7.setText("I don't get couples who don't celebrate each other's strengths and victories. It's pitiful when someone's partner gets too wrapped up in his/her own insecurities to be happy for this person they're claiming to love.\n" +
                "\n" +
                "If you're with the right person, he or she won't waste a second feeling bad about themselves when you have reason to celebrate. A good partner knows that a win for you is a win for the relationship, too, and the love of your life won't hesitate to let you shine.");
        tipItemList.add(tipItem7);
        tip.setItems(tipItemList);

        TipItem tipItem8 = new TipItem();
        tipItem8.setTitle("8. You don't enable the crap in each other.");
        tipItem8.setImage("https://firebasestorage.googleapis.com/v0/b/PROJECT_ID.appspot.com/o/does%20he%20like%20you_2.jpg?alt=media&token=DOWNLOAD_TOKEN");
        tipItem8.setText("Everyone brings a little bit of baggage to the table, but the difference in a love that lasts and one that doesn't is how you both work with that baggage.\n" +
                "\n" +
                "Loving someone means checking them on their destructive habits and setting down boundaries so you both can thrive. Someone who loves you will check you on your self-defeating behaviors and stand by you when you need to work through your issues. This type of intimacy is what real love is about.");
        tipItemList.add(tipItem8);
        tip.setItems(tipItemList);

        // add lets Firestore generate a new document id, so each call to tip5 creates one more
        // document with this content.
        mFirestore.collection("Tips")
                .add(tip)
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // A failed write is only logged with the exception message; nothing is
                        // retried and the user is not told.
                        Log.w("mFirestore", e.getMessage());
                    }
                })
                .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                    @Override
                    public void onSuccess(DocumentReference documentReference) {
                        // The success callback logs at warning level with the same tag as the
                        // failure callback, so both outcomes appear under the "mFirestore" tag.
                        Log.w("mFirestore", "onSuccess");
                    }
                });

    }

    /**
     * Builds a Tip with two items and returns it without writing it anywhere; the caller decides
     * what to do with it.
     */
    Tip tip6() {
        Tip tip = new Tip();

        tip.setImage("");
        tip.setTitle("");

        List<TipItem> tipItemList = new ArrayList<>();
        TipItem tipItem = new TipItem();
        tipItem.setTitle("");
        tipItem.setImage("");
        tipItem.setText("");
        tipItemList.add(tipItem);
        // As in tip5, setItems receives the same list again after the second item is appended.
        tip.setItems(tipItemList);

        TipItem tipItem2 = new TipItem();
        tipItem2.setTitle("");
        tipItem2.setImage("");
        tipItem2.setText("");
        tipItemList.add(tipItem2);
        tip.setItems(tipItemList);

        return tip;
    }

    /**
     * Builds a Tip with the same structure as tip6: two items, returned to the caller and not
     * uploaded.
     */
    Tip tip7() {
        Tip tip = new Tip();

        tip.setImage("");
        tip.setTitle("");

        List<TipItem> tipItemList = new ArrayList<>();
        TipItem tipItem = new TipItem();
        tipItem.setTitle("");
        tipItem.setImage("");
        tipItem.setText("");
        tipItemList.add(tipItem);
        // As in tip6, setItems is called after each append, with the same list instance each time.
        tip.setItems(tipItemList);

        TipItem tipItem2 = new TipItem();
        tipItem2.setTitle("");
        tipItem2.setImage("");
        tipItem2.setText("");
        tipItemList.add(tipItem2);
        tip.setItems(tipItemList);

        return tip;
    }
}
