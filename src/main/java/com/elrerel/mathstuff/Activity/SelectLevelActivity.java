/*
 * Reads the chosen operation from the incoming intent and wires four level buttons to one
 * listener. A tap starts the quiz class for that operation and passes it two extras: the tapped
 * button's tag as the level, and the same operation. The operation field is set in onCreate and
 * read on every click, so it must be present before any button can fire.
 */
package com.elrerel.mathstuff.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.elrerel.mathstuff.R;

/**
 * Shows the four levels for the operation in the "operation" extra and opens that operation's quiz
 * with the chosen level.
 */
public class SelectLevelActivity extends AppCompatActivity implements View.OnClickListener {
    private String operation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_level);
        // A missing extra leaves this null. Any later click would then make the switch in quizFor
        // throw a NullPointerException.
        operation = getIntent().getStringExtra("operation");
        // All four buttons share this one listener, and onClick tells them apart only by their
        // tag.
        findViewById(R.id.btnVeryEasy).setOnClickListener(this);
        findViewById(R.id.btnEasy).setOnClickListener(this);
        findViewById(R.id.btnMedium).setOnClickListener(this);
        findViewById(R.id.btnHard).setOnClickListener(this);
    }

    /**
     * Each level button carries in its tag the level value the quizzes match: Very_Easy, Easy,
     * Medium or Hard.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this, quizFor(operation));
        // The cast requires each level button's tag to be a String. The quizzes match this text as
        // sent, with underscores (for example Very_Easy).
        intent.putExtra("level", (String) view.getTag());
        // The operation is forwarded unchanged, so the quiz receives the same name chosen on the
        // home screen.
        intent.putExtra("operation", operation);
        startActivity(intent);
    }

    /**
     * Maps an operation name to its quiz activity. Subtraction and any unrecognised name fall to
     * the default and open SubActivity itself, which draws the minus sign.
     */
    private static Class<?> quizFor(String operation) {
        switch (operation) {
            case "Addition":
                return AddActivity.class;
            case "Multiplication":
                return MulActivity.class;
            case "Division":
                return DivActivity.class;
            default:
                return SubActivity.class;
        }
    }
}
