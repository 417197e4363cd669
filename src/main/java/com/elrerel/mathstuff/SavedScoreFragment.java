/*
 * Builds a two-line list of saved scores, showing name over operation, from the rows
 * ScoreDao.getAll returns. A tap reads the row's id, loads the full record with getById and shows
 * every field in a dialog. The dialog's Delete button removes that record and rebuilds the list
 * from a fresh query. The DAO is created once per view and shared by the list, the dialog and the
 * delete.
 */
package com.elrerel.mathstuff;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.elrerel.mathstuff.database.ScoreDao;
import com.elrerel.mathstuff.model.ScoreRecord;

import java.util.Map;

/**
 * Lists the saved scores by player name and operation. Tapping one shows the whole record with a
 * choice to delete it.
 */
public class SavedScoreFragment extends Fragment {
    private ListView scoreListView;
    private ScoreDao scoreDao;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.saved_score_fragment, container, false);
        scoreListView = rootView.findViewById(R.id.lvScores);
        scoreDao = new ScoreDao(getContext());
        // Each list item is a row map from getAll whose id is held as text. It is parsed back to
        // an int for getById, and a non-numeric id would throw NumberFormatException here.
        scoreListView.setOnItemClickListener((parent, view, position, rowId) -> showRecord(
                Integer.parseInt((String) ((Map<?, ?>) parent.getItemAtPosition(position)).get("id"))));
        showScores();
        return rootView;
    }

    /**
     * A new adapter is made from a fresh getAll on every call instead of updating the old one.
     * Calling this again after a change is therefore what refreshes the screen.
     */
    private void showScores() {
        scoreListView.setAdapter(new SimpleAdapter(getContext(), scoreDao.getAll(),
                android.R.layout.simple_list_item_2, new String[]{"name", "operation"},
                new int[]{android.R.id.text1, android.R.id.text2}));
    }

    private void showRecord(int id) {
        ScoreRecord record = scoreDao.getById(id);
        new AlertDialog.Builder(getContext())
                .setTitle(record.name)
                .setMessage("Operation: " + record.operation
                        + "\nLevel: " + record.level
                        + "\nRight: " + record.rightQuestions
                        + "\nWrong: " + record.wrongQuestions
                        + "\nSkipped: " + record.skippedQuestions
                        + "\nTotal: " + record.totalScore)
                .setPositiveButton("Delete", (dialog, which) -> {
                    // Deleting alone leaves the old adapter's rows on screen, so the list is
                    // reloaded straight after the delete.
                    scoreDao.delete(id);
                    showScores();
                })
                .setNegativeButton("Close", null)
                .show();
    }
}
