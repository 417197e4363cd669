/*
 * Shows the result of a finished quiz round and lets the player save it or share it as an image.
 * onCreate reads counts and labels from the launching intent, fills the text views and picks a
 * congratulation or encouragement banner. The save button opens a popup whose listener builds a
 * ScoreRecord from the displayed texts and inserts it through ScoreDao. Sharing runs from a
 * storage-permission request with code 100 to onRequestPermissionsResult and then to shareImage,
 * which renders the llayout view to a JPEG with saveViewAsImage and hands its content URI to a
 * chooser.
 */
package com.elrerel.mathstuff.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.elrerel.mathstuff.R;
import com.elrerel.mathstuff.database.ScoreDao;
import com.elrerel.mathstuff.model.ScoreRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FinalScoreActivity extends AppCompatActivity {
    private ImageView playAgainView;
    private int rightAns;
    private int wrongAns;
    private int totalQue;
    /**
     * Count of questions the player answered, right or wrong; the skipped count is the total minus
     * this.
     */
    private int selectedAns;
    private int skippedQue;
    private String operation;
    private String level;
    private TextView rightQueText;
    private TextView wrongQueText;
    private TextView skippedQueText;
    private TextView totalQueText;
    private TextView operationText;
    private TextView levelText;

    private TextView congratsText;
    private TextView doBestText;

    private Button saveButton;
    private Button shareButton;
    private AdView adView;
    LinearLayout llayout;

    /*For Making A Popup for Naming and Save Score*/
    EditText nameEdit;
    Button closePopupButton;
    private PopupWindow popupWindow;
    String playerName;
    Typeface typeface;

    /**
     * Row id from the last ScoreDao insert, 0 until a save returns an id; it is an instance field,
     * so a new instance of this screen starts again at 0.
     */
    private int savedRecordId = 0;

    /**
     * Bound to the popup's save button by showSavePopup, so nameEdit and popupWindow are already
     * set when it runs. An empty name shows a toast and leaves the popup open; otherwise every
     * record field is copied from the text views, so the row stores the same strings the screen
     * shows.
     */
    private View.OnClickListener saveListener =  new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            playerName = nameEdit.getText().toString();
            if(playerName.equals(""))
                Toast.makeText(getApplicationContext(),"Please Enter Name",Toast.LENGTH_LONG).show();
            else {
                // Only the first save on this screen inserts a row. savedRecordId then holds the
                // id returned by insert, so later taps skip the insert; if that id is 0, the
                // next tap inserts again.
                if (savedRecordId == 0) {
                    ScoreDao scoreDao = new ScoreDao(getApplicationContext());
                    ScoreRecord record = new ScoreRecord();
                    record.name = nameEdit.getText().toString();
                    record.operation = operationText.getText().toString();
                    record.level = levelText.getText().toString();
                    record.rightQuestions = rightQueText.getText().toString();
                    record.wrongQuestions = wrongQueText.getText().toString();
                    record.skippedQuestions = skippedQueText.getText().toString();
                    record.totalScore = totalQueText.getText().toString();
                    savedRecordId = scoreDao.insert(record);
                    Toast.makeText(getApplicationContext(), "Record Inserted", Toast.LENGTH_SHORT).show();

                }

                // This screen never adds to the framework fragment back stack, so the activity
                // finishes right after a save and the popup is dismissed after finish is
                // requested.
                if (getFragmentManager().getBackStackEntryCount() == 0) {
                    finish();
                }
                popupWindow.dismiss();

            }
        }
    };

    /**
     * Dismisses the popup without saving, dropping whatever name was typed.
     */
    private View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            popupWindow.dismiss();
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_score);


        totalQueText = findViewById(R.id.tvQueScore);
        rightQueText = findViewById(R.id.tvrightQue);
        wrongQueText = findViewById(R.id.tvWrongQue);
        skippedQueText = findViewById(R.id.tvSkippedque);
        operationText = findViewById(R.id.tvOperation);
        levelText = findViewById(R.id.tvLevel);

        congratsText = findViewById(R.id.txtCongo);
        doBestText = findViewById(R.id.txtDoBest);

        saveButton = findViewById(R.id.btnSave);
        shareButton = findViewById(R.id.btnShare);
        llayout = findViewById(R.id.llayout);
        playAgainView = findViewById(R.id.iv_play_again);

        typeface = Typeface.createFromAsset(getAssets(), "IMPRISHA.TTF");
        congratsText.setTypeface(typeface);
        doBestText.setTypeface(typeface);


        // Missing extras give 0 for the counts and null for level and operation.
        Intent intent = getIntent();
        if (intent != null) {
            rightAns = intent.getIntExtra("rightAns", 0);
            wrongAns = intent.getIntExtra("wrongAns", 0);
            totalQue = intent.getIntExtra("total", 0);
            selectedAns = intent.getIntExtra("selectedAns", 0);
            level = intent.getStringExtra("level");
            operation = intent.getStringExtra("operation");
        }
        // finishAffinity closes this activity and the activities below it in the task with the
        // same affinity, so the new FirstActivity becomes the root instead of stacking on the old
        // screens.
        playAgainView.setOnClickListener((v) -> {
            startActivity(new Intent(FinalScoreActivity.this, FirstActivity.class));
            finishAffinity();
        });


        // Unanswered questions: with total 10 and selectedAns 7, three are shown as skipped.
        skippedQue = totalQue - selectedAns;

        operationText.setText(operation);
        levelText.setText(level);

        totalQueText.setText(String.valueOf(totalQue));
        rightQueText.setText(String.valueOf(rightAns));
        wrongQueText.setText(String.valueOf(wrongAns));
        skippedQueText.setText(String.valueOf(skippedQue));
        // Ties count as a pass: 5 right and 5 wrong shows the congratulation text.
        if (rightAns >= wrongAns) {
            congratsText.setVisibility(View.VISIBLE);

        } else if (wrongAns > rightAns) {
            doBestText.setVisibility(View.VISIBLE);
        }
        // Runs after the branch above, because 0 right and 0 wrong would otherwise show the
        // congratulation text; with no answers neither banner is shown.
        if(rightAns == 0 && wrongAns ==0){
            doBestText.setVisibility(View.GONE);
            congratsText.setVisibility(View.GONE);
        }

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Every callback is overridden with no extra work, so ad results never change this screen.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        // On API 23 and up the image is only written after onRequestPermissionsResult reports a
        // grant.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestStoragePermission();
            }
        });
        // Opens the name popup; the insert itself happens in saveListener.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSavePopup();
            }
        });
    }

    /**
     * On API 23 and up the answer arrives in onRequestPermissionsResult under request code 100;
     * older versions grant permissions at install and share straight away.
     */
    private void requestStoragePermission() {
        String[] perms = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(perms, 100);
        } else {
            shareImage(llayout);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        String msgpermission = "Permission Granted!";
        switch (requestCode) {
            case 100:
                // Only the first requested permission, read storage, is checked before sharing; an
                // empty result array counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    shareImage(llayout);
                } else {
                    msgpermission = "Permission Denied";
                }

                // The toast shows in both cases; on a grant, shareImage has already started the
                // chooser.
                Toast.makeText(this, msgpermission, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inflates screen_popup and shows it centred, modal because the constructor's focusable flag
     * is true. The saveButton field is reassigned to the popup's button, so after the first popup
     * it no longer refers to the activity's save button. Any exception is printed and the method
     * returns, leaving the remaining steps undone.
     */
    private void showSavePopup() {

        try {
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
            View container = inflater.inflate(R.layout.screen_popup,
                    findViewById(R.id.popup_element));

            // Creating the PopupWindow
            popupWindow = new PopupWindow(container, 400, 600, true);
            // Wrap-content layout mode overrides the 400 by 600 size passed to the constructor.
            popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.showAtLocation(container, Gravity.CENTER, 0, 0);

            // Looked up in container because these views belong to the popup's inflated layout.
            nameEdit = container.findViewById(R.id.txtName);
            closePopupButton = container.findViewById(R.id.btn_close_popup);
            saveButton = container.findViewById(R.id.btn_Save);

            closePopupButton.setOnClickListener(closeListener);
            saveButton.setOnClickListener(saveListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns quietly when the image could not be written. getUriForFile throws unless a
     * FileProvider with this authority is declared for the app and its paths include the file. The
     * read-URI flag lets the receiving app open the file, and if no app accepts the intent the
     * exception is swallowed and nothing happens.
     */
    private void shareImage(View view) {
        String imagePath = saveViewAsImage(view);
        if (imagePath == null) {
            return;
        }
        Uri screenshotUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider",
                new File(imagePath));
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
        sharingIntent.setType("image/jpg");
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
        } catch (ActivityNotFoundException ex) {

        }
    }

    /**
     * Writes the view to Pictures/Mathzee/IMG_yyyyMMdd_HHmmss.jpg and returns that path, or null
     * when creating the directory or writing fails. Two shares within one second write to the same
     * file.
     */
    String saveViewAsImage(View view) {
        String path;
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Mathzee");
        // A failed mkdirs is only logged; the write below then fails and the method returns null.
        if (!folder.exists() && !folder.mkdirs()) {
            Log.d("text", "Failed to create directory");
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

        String imageName = "IMG_" + timeStamp + ".jpg";
        path = folder.getPath() + File.separator + imageName;
        Log.d("text", "selected camera path " + path);
        // The drawing cache holds the view's current rendering; createBitmap copies it so the
        // cache can be destroyed before compressing.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bm = Bitmap.createBitmap(view.getDrawingCache());
        // Scale the longer side to 1080 px, keeping the aspect ratio
        int sbmHeight = 1080;
        // Width for a portrait source: a 720 by 1280 view gives 1080 * 0.5625 = 607.5, cast to
        // 607.
        int sbmWidth = (int) Math.abs((float) sbmHeight * ((float) bm.getWidth() / (float) bm.getHeight()));
        Bitmap sbmPt = null;

        // A landscape source is fixed at 1080 wide instead, so 1280 by 720 becomes 1080 by 607; a
        // square view takes the else branch and becomes 1080 by 1080.
        if (bm.getWidth() > bm.getHeight())
            sbmPt = Bitmap.createScaledBitmap(bm, sbmHeight,
                    (int) Math.abs((float) sbmHeight * ((float) bm.getHeight() / (float) bm.getWidth())), true);
        else
            sbmPt = Bitmap.createScaledBitmap(bm, sbmWidth, sbmHeight, true);


        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        try {
            File imageFile = new File(path);
            OutputStream fout = new FileOutputStream(imageFile);
            // Quality 100 is the JPEG maximum; the stream is closed only on success, because an
            // exception jumps to the catch.
            sbmPt.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.flush();
            fout.close();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return path;
    }
}
