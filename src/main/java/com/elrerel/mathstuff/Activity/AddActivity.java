/*
 * Labels the shared quiz screen with a plus sign once SubActivity's onCreate has built it, and
 * makes each question's correct answer the sum of the two operands it draws.
 */
package com.elrerel.mathstuff.Activity;

import android.os.Bundle;
import android.widget.TextView;

import com.elrerel.mathstuff.R;

/**
 * Addition quiz: SubActivity's screen and levels with the sum as the answer.
 */
public class AddActivity extends SubActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tvOperation)).setText("+");
    }

    @Override
    protected void computeAnswer() {
        correctAnswer = firstOperand + secondOperand;
    }
}
