/*
 * Runs a ten-question quiz taken from the model Test passed in the "Test" extra. Each of the four
 * answer buttons adds a fixed number of points through calculate. nextQuestion then advances
 * questionIndex and either shows the next question, shows an interstitial ad, or sends the total
 * to Result. While an interstitial is shown the flow pauses, and the ad listener's onAdClosed
 * resumes it from the same questionIndex and score, so both fields are shared between the click
 * path and the listener.
 */
package app.meltevex.doeshelikeme.app;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.meltevex.doeshelikeme.app.model.Question;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class Test extends AppCompatActivity {
    Button btnAnswer1;
    Button btnAnswer2;
    Button btnAnswer3;
    Button btnAnswer4;
    Intent intent;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    TextView tvQuestion;
    /**
     * Must hold at least ten items, since viewData reads positions 0 through 9.
     */
    List<Question> questions = new ArrayList<>();
    int questionIndex = 0;
    int score = 0;

    @Override
    public void onCreate(Bundle bundle) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        setContentView(R.layout.test);
        // Requires an extras bundle with a "Test" entry of the model type; its items replace the
        // empty default list.
        this.questions = ((app.meltevex.doeshelikeme.app.model.Test) getIntent().getExtras().get("Test")).getItems();
        // Built once here; SCORE is added only just before it is launched.
        this.intent = new Intent(this, Result.class);
        // Views must be bound before viewData writes to them, and ads starts loading the
        // interstitial early so it can be ready by the fourth answer.
        tanimlamalar();
        ads();
        viewData();
    }

    private void ads() {
        this.mAdView = findViewById(R.id.adView);
        this.mAdView.loadAd(new AdRequest.Builder().build());
        this.mInterstitialAd = new InterstitialAd(this);
        this.mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        this.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                // A loaded interstitial can be shown only once, so another is requested right
                // after closing, ready for the next break.
                Test.this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
                // After the last answer questionIndex is 10, so closing the ad ends the test;
                // after the fourth answer it is 4, and the question at index 4 is shown.
                if (Test.this.questionIndex > 9) {
                    Test.this.intent.putExtra("SCORE", Test.this.score);
                    Test.this.startActivity(Test.this.intent);
                    Test.this.finish();
                    return;
                }
                Test.this.viewData();
            }
        });
    }

    private void viewData() {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
        Bundle bundle = new Bundle();
        // Logged each time a question is displayed, with its index, its text and the score so far.
        bundle.putString("Soru_No", String.valueOf(this.questionIndex));
        bundle.putString("Soru", this.questions.get(this.questionIndex).getQuestion());
        bundle.putString("Score", String.valueOf(this.score));
        firebaseAnalytics.logEvent("Test", bundle);
        this.tvQuestion.setText(this.questions.get(this.questionIndex).getQuestion());
        this.btnAnswer1.setText(this.questions.get(this.questionIndex).getAnswer1());
        this.btnAnswer2.setText(this.questions.get(this.questionIndex).getAnswer2());
        this.btnAnswer3.setText(this.questions.get(this.questionIndex).getAnswer3());
        this.btnAnswer4.setText(this.questions.get(this.questionIndex).getAnswer4());
    }

    /**
     * questionIndex is raised before the checks, so it counts the answers given. For example, it
     * is 10 after the last answer.
     */
    private void nextQuestion() {
        this.questionIndex++;
        Log.w("SCORE", this.questionIndex + "-" + this.score);
        // An interstitial is shown after four answers and at the end of the test
        if (this.questionIndex > 9) {
            // If the ad is ready, launching Result is left to onAdClosed; otherwise it happens
            // right here.
            if (this.mInterstitialAd.isLoaded()) {
                this.mInterstitialAd.show();
                return;
            }
            this.intent.putExtra("SCORE", this.score);
            startActivity(this.intent);
            finish();
        } else if (this.questionIndex == 4 && this.mInterstitialAd.isLoaded()) {
            this.mInterstitialAd.show();
        } else {
            viewData();
        }
    }

    /**
     * For example, choosing the first button on all ten questions gives 40 points, which Result
     * shows as 90%.
     */
    private void calculate(int points) {
        this.score += points;
        nextQuestion();
    }

    /**
     * Points run from 4 for the first button down to 1 for the fourth.
     */
    private void tanimlamalar() {
        this.tvQuestion = findViewById(R.id.tvQuestion);
        this.btnAnswer1 = findViewById(R.id.btnAnswer1);
        this.btnAnswer2 = findViewById(R.id.btnAnswer2);
        this.btnAnswer3 = findViewById(R.id.btnAnswer3);
        this.btnAnswer4 = findViewById(R.id.btnAnswer4);
        this.btnAnswer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Test.this.calculate(4);
            }
        });
        this.btnAnswer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Test.this.calculate(3);
            }
        });
        this.btnAnswer3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Test.this.calculate(2);
            }
        });
        this.btnAnswer4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Test.this.calculate(1);
            }
        });
    }
}
