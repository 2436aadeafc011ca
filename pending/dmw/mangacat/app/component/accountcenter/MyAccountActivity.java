/*
 * Hosts the account screen: a toolbar acting as the support action bar, plus one MyAccountFragment
 * placed in the container. onCreate inflates the layout, binds the toolbar field, configures the
 * action bar, then commits the fragment. Binding must come before setSupportActionBar, because
 * mToolbar stays null until ButterKnife fills it. The up arrow is routed to the normal back
 * behaviour.
 */
package dmw.mangacat.app.component.accountcenter;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import dmw.mangacat.app.R;

public class MyAccountActivity extends AppCompatActivity {
    public static final int DEFAULT_TYPE = 0;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this, getWindow().getDecorView());
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        // Depends on setSupportActionBar on the line above having installed the toolbar as the
        // action bar.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle(R.string.center_user);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is already in the container, such as one restored
        // after recreation, before adding the new instance.
        transaction.replace(
                R.id.container,
                new MyAccountFragment(),
                MyAccountFragment.class.getSimpleName()).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up item triggers the back behaviour, and the result still falls through to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
