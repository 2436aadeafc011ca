/*
 * Hosts the subscription history screen. onCreate inflates the layout, binds the toolbar, makes it
 * the action bar with an up arrow and a title, then places SubscribeRecordFragment in the
 * container. The up arrow is routed to the back action.
 */
package com.norleren.comic.app.component.accountcenter.record.subscribe;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import dmw.mangacat.app.R;

public class SubscribeRecordActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    public static final int NO_FLAG_PLACEHOLDER = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_cost);
        // Binding must come before setSupportActionBar, because mToolbar is null until it runs.
        ButterKnife.bind(this, getWindow().getDecorView());

        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        // This is not null here, since a toolbar was just installed as the action bar.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.title_subscription_log);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, new SubscribeRecordFragment(), SubscribeRecordFragment.TAG)
                .commitNowAllowingStateLoss();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // After going back, control falls through to break, and the base handler still
                // runs.
                onBackPressed();
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
