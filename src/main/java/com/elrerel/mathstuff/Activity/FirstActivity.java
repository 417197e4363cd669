/*
 * Hosts the app's home screen: a toolbar with a drawer toggle, a content frame that starts with
 * HomeFragment, and a navigation drawer listing seven actions. onCreate builds the exit dialog
 * before the toolbar, and the toolbar before the toggle, because setupDrawerToggle needs both
 * toolbar and drawer layout and the getSupportActionBar calls need setSupportActionBar to have
 * run. A drawer tap goes through DrawerItemClickListener to selectDrawerItem, which opens
 * SelectLevelActivity with an operation name, swaps the content fragment, or opens store links.
 * Back always shows the exit dialog instead of leaving.
 */
package com.elrerel.mathstuff.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.MobileAds;
import com.elrerel.mathstuff.R;
import com.elrerel.mathstuff.SavedScoreFragment;
import com.elrerel.mathstuff.adapter.IconNameAdapter;
import com.elrerel.mathstuff.fragment.HomeFragment;
import com.elrerel.mathstuff.model.IconItem;
import com.elrerel.mathstuff.util.StoreLinks;

public class FirstActivity extends AppCompatActivity {
    private DrawerLayout drawerLayout;
    ListView drawerListView;
    private LinearLayout drawerList;
     Toolbar toolbar;
    private CharSequence title;
     ActionBarDrawerToggle drawerToggle;
   AlertDialog exitDialog;
    AlertDialog.Builder exitDialogBuilder;

    @Override
    public void onBackPressed() {
        // super is not called, so back never pops a fragment or closes the activity; only the
        // dialog's yes button finishes it.
        exitDialog.show();
    }

    /**
     * Needs exitDialogBuilder to be set, so onCreate creates it before calling this. Back and
     * outside taps cannot cancel the dialog, leaving yes and no as the only ways out; the
     * transparent window background removes the default dialog frame behind the inflated layout.
     */
    private void setupExitDialog() {

        View dialogView = getLayoutInflater().inflate(R.layout.exit_dialog, null);
        ImageView yes = dialogView.findViewById(R.id.yes);
       ImageView no = dialogView.findViewById(R.id.no);

        exitDialogBuilder.setView(dialogView);
        exitDialog = exitDialogBuilder.create();
        exitDialog.setCancelable(false);

        if (exitDialog.getWindow() != null) {
            exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        yes.setOnClickListener(v -> {
            exitDialog.dismiss();
            finish();
        });
        no.setOnClickListener(v -> {
            exitDialog.dismiss();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        title = getTitle();
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerList = findViewById(R.id.left_drawer);
        drawerListView = findViewById(R.id.listview);


        exitDialogBuilder = new AlertDialog.Builder(FirstActivity.this);
        setupExitDialog();
        setupToolbar();

        // Starts the ads SDK from the home screen; the completion callback is empty, so nothing
        // here waits for it.
        MobileAds.initialize(this, initializationStatus -> {
        });
        // This order sets the drawer positions: selectDrawerItem reads 0 to 3 as the four
        // operations, 4 as saved scores, 5 as rate and 6 as more apps.
        IconItem[] iconItems = new
                IconItem[]{ new IconItem(R.drawable.plus,"Addition"),new IconItem(R.drawable.minus,"Subtraction"),
                new IconItem(R.drawable.mul,"Multiplication"),
                new IconItem(R.drawable.div,"Division"), new IconItem(R.drawable.save, "Saved Score"),
                new IconItem(R.drawable.rate,"Rate App"),new IconItem(R.drawable.more,"More Apps")};

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        getSupportActionBar().setHomeButtonEnabled(true);
        HomeFragment homeFragment = new HomeFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Replaced without a back stack entry, so later fragment swaps leave nothing to return to.
        fragmentTransaction.replace(R.id.contain_frame, homeFragment,
                "Test Fragment");
        fragmentTransaction.commit();

        IconNameAdapter iconNameAdapter = new IconNameAdapter(this,
                R.layout.drawer_list_view_item, iconItems);
        drawerListView.setAdapter(iconNameAdapter);

        drawerListView.setOnItemClickListener(new DrawerItemClickListener());
        // Same view as found above; it must be set before setupDrawerToggle builds the toggle from
        // it.
        drawerLayout = findViewById(R.id.drawer_layout);

        setupDrawerToggle();
        drawerLayout.addDrawerListener(drawerToggle);

    }

    void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        toolbar.setBackground(ContextCompat.getDrawable(this, R.drawable.header));
    }

    /**
     * Called after setupToolbar so the toggle attaches its drawer icon to that toolbar; the two
     * string ids serve as the open and close accessibility descriptions.
     */
    void setupDrawerToggle() {
        drawerToggle = new
                ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name,
                R.string.app_name);
        drawerToggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Lets the toggle consume taps on the toolbar's drawer icon to open or close the drawer.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private void selectDrawerItem(int position) {

        switch (position) {

            // Each operation case passes its name under the extra key operation to
            // SelectLevelActivity.
            case 0:
               Intent  intent = new Intent(FirstActivity.this, SelectLevelActivity.class);
                intent.putExtra("operation","Addition");
                startActivity(intent);
                break;
            case 1:
                Intent  intent1 = new Intent(FirstActivity.this, SelectLevelActivity.class);
                intent1.putExtra("operation","Subtraction");
                startActivity(intent1);
                break;
            case 2:
                Intent  intent2 = new Intent(FirstActivity.this, SelectLevelActivity.class);
                intent2.putExtra("operation","Multiplication");
                startActivity(intent2);
                break;
            case 3:
                Intent  intent3 = new Intent(FirstActivity.this, SelectLevelActivity.class);
                intent3.putExtra("operation","Division");
                startActivity(intent3);
                break;
            // Swaps the content frame to saved scores under the same tag as the home fragment,
            // with no back stack entry.
            case 4:
                SavedScoreFragment myScoresFragment = new SavedScoreFragment();
                FragmentTransaction fragmentTransaction;
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.contain_frame, myScoresFragment, "Test Fragment");
                fragmentTransaction.commit();

                break;
            // Rate prompt: later and no only dismiss, while the star and now both open the rating
            // link through StoreLinks and then dismiss.
            case 5:
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.rate_ask);

                TextView later = dialog.findViewById(R.id.tvLater);
                TextView no = dialog.findViewById(R.id.tvNo);
                TextView now = dialog.findViewById(R.id.tvNow);
                ImageView star = dialog.findViewById(R.id.ivStar);

                // Stretches the dialog to full screen width while its height follows the content.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                later.setOnClickListener(v -> dialog.dismiss());
                no.setOnClickListener(v ->dialog.dismiss());

                star.setOnClickListener(v ->{ StoreLinks.rateApp(FirstActivity.this);
                    dialog.dismiss();});
                now.setOnClickListener(v ->{StoreLinks.rateApp(FirstActivity.this);
                    dialog.dismiss();});

                dialog.show();
                break;
            // Falls through to default, which only breaks, so the drawer still closes below.
            case 6:
                StoreLinks.showMoreApps(FirstActivity.this);
            default:
                break;


        }

        // Runs after every choice, including those that start another activity or show a dialog.
        drawerLayout.closeDrawer(Gravity.START);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Called again once state is restored so the toggle's icon matches whether the drawer is
        // open.
        drawerToggle.syncState();

    }

    /**
     * Stores the title and pushes it to the action bar set up by setupToolbar.
     */
    @Override
    public void setTitle(CharSequence mTitle) {
        this.title = mTitle;
        getSupportActionBar().setTitle(title);
    }

    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectDrawerItem(position);
        }
    }

}
