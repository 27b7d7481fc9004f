/*
 * Main menu: the tests button starts Tests and the tips button starts Tips, each by an explicit
 * intent with no extras. This screen is not finished, so it stays beneath them on the back stack.
 */
package app.meltevex.doeshelikeme.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The main menu and launcher: one button opens the tests, the other the articles.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls, which otherwise find no buttons, so setting the
        // listeners fails.
        setContentView(R.layout.main);
        findViewById(R.id.btnTests).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Tests.class));
            }
        });
        findViewById(R.id.btnTips).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, Tips.class));
            }
        });
    }
}
