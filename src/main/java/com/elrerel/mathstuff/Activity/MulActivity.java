/*
 * Labels the shared quiz screen with a multiplication sign once SubActivity's onCreate has built
 * it, and makes each question's correct answer the product of the two drawn operands.
 */
package com.elrerel.mathstuff.Activity;

import android.os.Bundle;
import android.widget.TextView;

import com.elrerel.mathstuff.R;

/**
 * Multiplication quiz: SubActivity's screen and levels with the product as the answer.
 */
public class MulActivity extends SubActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tvOperation)).setText("×");
    }

    @Override
    protected void computeAnswer() {
        correctAnswer = firstOperand * secondOperand;
    }
}
