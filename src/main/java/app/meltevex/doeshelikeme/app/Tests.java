/*
 * Lists quiz tests stored in the Firestore "Tests" collection and opens the chosen one in the Test
 * activity. onCreate registers the row-click handler, then getData fills the list asynchronously
 * and ads loads a banner and an interstitial. A tap stores its row in position and, when an
 * interstitial is ready, shows it and leaves navigation to onAdClosed, which reads the same
 * position. Otherwise the tap opens the test at once. test1 builds one fixed ten-question quiz and
 * writes it as a new document to the same collection.
 */
package app.meltevex.doeshelikeme.app;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.meltevex.doeshelikeme.app.model.Question;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

public class Tests extends AppCompatActivity {

    FirebaseFirestore mFirestore;
    ListView listView;
    /**
     * Replaced by getData with models in ascending "sort" order; both the click handler and
     * onAdClosed index into it by row.
     */
    List<app.meltevex.doeshelikeme.app.model.Test> tests;
    private com.google.android.gms.ads.AdView mAdView;
    private InterstitialAd mInterstitialAd;
    /**
     * Row of the last tap, kept in a field because the interstitial path opens the test later, in
     * onAdClosed, not in the click handler.
     */
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the tips layout; only its list and adView ids are used here.
        setContentView(R.layout.tips);
        // Shows the up arrow, whose press onSupportNavigateUp turns into a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("Tests");
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
        mFirestore =FirebaseFirestore.getInstance();
        Bundle bundle = new Bundle();
        // Logs an analytics event named "Tests" with one string parameter.
        bundle.putString("Tests", "Anasayfa");
        mFirebaseAnalytics.logEvent("Tests", bundle);
        listView =findViewById(R.id.list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Saved before branching so that onAdClosed opens the row that was tapped.
                position=i;
                // ads() runs later in onCreate, so the interstitial object exists before any click
                // can be delivered; a loaded ad takes the place of the direct navigation below.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }else {
                    Intent intent=new Intent(Tests.this,Test.class);
                    // The model goes into the intent as an extra, so Test must be Serializable or
                    // Parcelable for this overload to apply.
                    intent.putExtra("Test",tests.get(i));
                    startActivity(intent);
                }
            }
        });
        getData();
        ads();

    }



    void getData(){
        // A fresh list, which stays empty until the query succeeds; the adapter is created only in
        // the success callback.
        tests=new ArrayList<>();
        CollectionReference collectionReference=mFirestore.collection("Tests");
        // Firestore leaves documents without a "sort" field out of an orderBy query, so such tests
        // never appear.
        collectionReference.orderBy("sort",Query.Direction.ASCENDING)
                .get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                // An empty result sets no adapter. Only a success listener is attached, so a
                // failed query also leaves the list as it was.
                if (queryDocumentSnapshots.size()>0){
                    for (int i=0;i<queryDocumentSnapshots.size();i++){
                        DocumentSnapshot documentSnapshot=queryDocumentSnapshots.getDocuments().get(i);
                        // toObject maps each document's fields onto Test properties by name.
                        app.meltevex.doeshelikeme.app.model.Test test=documentSnapshot.toObject(app.meltevex.doeshelikeme.app.model.Test.class);
                        tests.add(test);
                    }
                    // The adapter is set once, after every document has been added, so the list
                    // draws the full ordered set.
                    TestAdapter testAdapter=new TestAdapter(Tests.this,tests);
                    listView.setAdapter(testAdapter);
                }
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like back; returning true marks the event as handled.
        onBackPressed();
        return true;
    }


    private void ads(){
        // Banner ad, loaded once with a default request.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The interstitial is loaded here first and again after every close, so a later tap can
        // show one.
        mInterstitialAd= new InterstitialAd(this);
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
                mInterstitialAd.loadAd(interstittialadRequest);
                Intent intent=new Intent(Tests.this,Test.class);
                // Opens the test for the row saved by the click handler.
                intent.putExtra("Test",tests.get(position));
                startActivity(intent);
            }
        });

    }

    /**
     * Builds a quiz with a title, an image link and ten questions of four answers each, then adds
     * it to "Tests" as one new document with a generated id.
     */
    private void test1(){
        List<Question> items=new ArrayList<>();
        app.meltevex.doeshelikeme.app.model.Test test=new app.meltevex.doeshelikeme.app.model.Test();
        test.setTitle("Does He Love You? Find It Out Now!");
        test.setImage("https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET/o/0_mann-frau-couple-moment-licht-kerze.jpg?alt=media&token=YOUR_TOKEN");
        Question question=new Question();
        question.setQuestion("How long do you know each other?");
        question.setAnswer1("Since a few weeks");
        question.setAnswer2("Since a few months");
        question.setAnswer3("Since a few years");
        question.setAnswer4("Since the childhood");
        items.add(question);

        question=new Question();
        question.setQuestion("How did you first meet?");
        question.setAnswer1("Over our friends");
        question.setAnswer2("At work");
        question.setAnswer3("Randomly");
        question.setAnswer4("Over the Internet");
        items.add(question);

        question=new Question();
        question.setQuestion("What is your last seduction step?");
        question.setAnswer1("Ww have kissed us.");
        question.setAnswer2("We have toched each other.");
        question.setAnswer3("We are only talking");
        question.setAnswer4("We are only texting/writing");
        items.add(question);

        question=new Question();
        question.setQuestion("What do you feel when you think about him?");
        question.setAnswer1("Lust and attractiveness");
        question.setAnswer2("Butterflies in one's stomach");
        question.setAnswer3("Trust and friendship");
        question.setAnswer4("Pain and Anger");
        items.add(question);

        question=new Question();
        question.setQuestion("Do you think he is kind of a womanizer?");
        question.setAnswer1("I don't know if he is that kind of guy.");
        question.setAnswer2("Yes, I think so.");
        question.setAnswer3("Definitely a womanizer.");
        question.setAnswer4("I know I'm not only one is his life.");
        items.add(question);

        question=new Question();
        question.setQuestion("Does he look deep into your eyes and gold gaze with you?");
        question.setAnswer1("Yes");
        question.setAnswer2("Maybe");
        question.setAnswer3("I don't know");
        question.setAnswer4("No");
        items.add(question);


        question=new Question();
        question.setQuestion("What kind of compliments does he do?");
        question.setAnswer1("He thinks I'm hot!");
        question.setAnswer2("He gives me compliments about my look.");
        question.setAnswer3("He gives me compliments about my character.");
        question.setAnswer4("He didn't give any compliment yet.");
        items.add(question);

        question=new Question();
        question.setQuestion("Do you believe for yourself that there is something special between you?");
        question.setAnswer1("Yes");
        question.setAnswer2("Maybe");
        question.setAnswer3("I'm not sure");
        question.setAnswer4("No");
        items.add(question);


        question=new Question();
        // The trailing newline is stored as part of the question text.
        question.setQuestion("Did he already mention that he has feelings for you?\n");
        question.setAnswer1("Yes");
        question.setAnswer2("I'm not sure");
        question.setAnswer3("Something in this direction.");
        question.setAnswer4("No");
        items.add(question);

        question=new Question();
        question.setQuestion("Did you have a deep moment yet? A deep talk, a funny moment together, a special kind of date or action which made you connect to each other?");
        question.setAnswer1("Yes");
        question.setAnswer2("I'm not quiet sure.");
        question.setAnswer3("Maybee");
        question.setAnswer4("No, sadly not.");
        items.add(question);

        // Questions are attached before the write, so the whole quiz is stored as a single
        // document.
        test.setItems(items);
        // add creates an auto-id document; both success and failure are only logged.
        mFirestore.collection("Tests")
                .add(test).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.w("mFirestore",e.getMessage());
            }
        })
                .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                    @Override
                    public void onSuccess(DocumentReference documentReference) {
                        Log.w("mFirestore","onSuccess");
                    }
                });

    }

}
