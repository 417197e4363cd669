/*
 * Labels the shared quiz screen with a division sign and recasts each drawn operand pair as a
 * division whose answer is exact.
 */
package com.elrerel.mathstuff.Activity;

import android.os.Bundle;
import android.widget.TextView;

import com.elrerel.mathstuff.R;

/**
 * Division quiz: SubActivity's screen and levels with a whole quotient as the answer.
 */
public class DivActivity extends SubActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tvOperation)).setText("÷");
    }

    /**
     * Reshapes the drawn pair so the divisor is never zero and the quotient is whole: the divisor
     * becomes the second operand plus one and the dividend the first operand times that divisor.
     */
    @Override
    protected void computeAnswer() {
        // Worked example: with 6 and 3 drawn, the divisor becomes 4 and the dividend 24, so the
        // answer is 6. The answer is always the first operand as drawn.
        secondOperand = secondOperand + 1;
        // This must follow the increment, because the dividend is built from the new divisor. In
        // the other order, 24 / 4 would instead be 18 / 4, which is not whole.
        firstOperand = firstOperand * secondOperand;
        correctAnswer = firstOperand / secondOperand;
    }
}
