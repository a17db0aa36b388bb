package com.dorviMex;

import android.app.Activity;
import android.os.Bundle;

import matrix.cockroach.smasher.R;

/**
 * Alphabets screen opened by every game's "Alphabets" button: shows the letters A to Z.
 */
public class AlphabetMainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alphabet_main);
    }
}
