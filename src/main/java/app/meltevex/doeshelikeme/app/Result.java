/*
 * Shows the quiz result as a percentage, logs it to analytics, and offers buttons to go home, open
 * the Tips or Tests screens, or share the result. The score is the SCORE extra plus 50, capped at
 * 100. When the score is above 80, pressing back first shows a rating dialog. Either dialog button
 * clears the rate flag, so the dialog appears at most once before back works normally.
 */
package app.meltevex.doeshelikeme.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

public class Result extends AppCompatActivity {
    FirebaseAnalytics firebaseAnalytics;
    private AdView mAdView;
    int score = 0;
    /**
     * Cleared by both dialog buttons; while it is true, onBackPressed may intercept back.
     */
    Boolean rate = true;

    @Override
    public void onCreate(Bundle bundle) {
        // requestWindowFeature has to run before any content is set, so these window calls come
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        setContentView(R.layout.result);
        // For example, SCORE 30 gives 80, SCORE 60 would give 110 and is capped to 100, and a
        // missing extra gives 50.
        this.score = getIntent().getIntExtra("SCORE", 0) + 50;
        if (this.score > 100) {
            this.score = 100;
        }
        // Runs after score is final because it writes the percentage into the text view.
        tanimlamalar();
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
        Bundle bundle2 = new Bundle();
        bundle2.putString("score", String.valueOf(this.score));
        this.firebaseAnalytics.logEvent("Result", bundle2);
    }

    @Override
    public void onBackPressed() {
        // Ask for a rating once when the result is high
        if (this.rate && this.score > 80) {
            showPuanla();
        } else {
            super.onBackPressed();
        }
    }

    void showPuanla() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Do you like us");
        // The dialog is not cancelable, so back or an outside tap cannot dismiss it and one of the
        // two buttons must be chosen.
        builder.setMessage("If you do. Please rate our app").setCancelable(false).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Result.this.rate = false;
                // With rate now false, this second call falls through to the default back handling
                // and leaves the screen.
                Result.this.onBackPressed();
            }
        }).setPositiveButton("Rate Us", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The activity stays open after the store page is launched; the next back press
                // leaves normally because rate is false.
                Result.this.rate = false;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(Util.appUrl));
                Result.this.startActivity(intent);
            }
        });
        builder.create().show();
    }

    private void tanimlamalar() {
        this.mAdView = findViewById(R.id.adView);
        this.mAdView.loadAd(new AdRequest.Builder().build());
        ((TextView) findViewById(R.id.tvResult)).setText(String.valueOf(this.score) + "%");
        Button btnShare = findViewById(R.id.btnShare);
        Button btnRate = findViewById(R.id.btnRate);
        Button btnTips = findViewById(R.id.btnTips);
        Button btnSigns = findViewById(R.id.btnSigns);
        findViewById(R.id.btnMain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("btnMain", "MainActivity");
                Result.this.firebaseAnalytics.logEvent("Result", bundle);
                // Unlike the other buttons, this one does not call finish, so Result stays on the
                // back stack under MainActivity.
                Result.this.startActivity(new Intent(Result.this, MainActivity.class));
            }
        });
        btnSigns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("btnSigns", "Tips");
                Result.this.firebaseAnalytics.logEvent("Result", bundle);
                Result.this.startActivity(new Intent(Result.this, Tips.class));
                Result.this.finish();
            }
        });
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("btnRate", "Tests");
                Result.this.firebaseAnalytics.logEvent("Result", bundle);
                // Despite its id, this button opens the Tests screen; the rating prompt exists
                // only in showPuanla.
                Result.this.startActivity(new Intent(Result.this, Tests.class));
                Result.this.finish();
            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("btnShare", "btnShare");
                Result.this.firebaseAnalytics.logEvent("Result", bundle);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The shared text embeds the score and a store link built from this app's package
                // name.
                intent.putExtra(Intent.EXTRA_TEXT, "He is " + Result.this.score + "% like me. Download app at https://play.google.com/store/apps/details?id=" + Result.this.getApplicationContext().getPackageName());
                Result.this.startActivity(Intent.createChooser(intent, "Share via"));
                Result.this.finish();
            }
        });
    }
}
