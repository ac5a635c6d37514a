/*
 * Checks the two ways into the app. The launcher intent the package manager reports must name
 * LoginActivity and show its login button. A freshly registered, logged-in user must land on
 * MainActivity holding its three tab fragments, each added with a view. Both tests use
 * AppTestBase's start and newUser helpers and print the visible texts to the test log.
 */
package com.obvolio.Crewhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.obvolio.Crewhealth.activity.LoginActivity;
import com.obvolio.Crewhealth.activity.MainActivity;
import com.obvolio.Crewhealth.fragment.CenterFragment;
import com.obvolio.Crewhealth.fragment.HomeFragment;
import com.obvolio.Crewhealth.fragment.MeFragment;

import androidx.fragment.app.Fragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppTestBase {

    @Test
    public void startsFromTheLauncherToTheLoginScreen() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The manifest's launcher entry must resolve to the login screen; a null intent ends the
        // test with an exception here rather than a failed assertion.
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        Activity login = start(LoginActivity.class, launch);
        System.out.println("Login screen shows: " + visibleTexts(login));
        assertTrue(login.findViewById(R.id.tv_login).isShown());
    }

    @Test
    public void loggedInUserReachesTheMainScreenWithItsThreeTabs() {
        MainActivity main = newUser();
        List<Fragment> tabs = new java.util.ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only the three tab types are kept, in the fragment manager's order, so the index
            // checks below also fix their order.
            if (f instanceof HomeFragment || f instanceof CenterFragment || f instanceof MeFragment) tabs.add(f);
        }
        System.out.println("Main screen shows: " + visibleTexts(main));
        assertEquals(3, tabs.size());
        assertTrue(tabs.get(0) instanceof HomeFragment);
        assertTrue(tabs.get(1) instanceof CenterFragment);
        assertTrue(tabs.get(2) instanceof MeFragment);
        for (Fragment tab : tabs) assertTrue(tab.isAdded() && tab.getView() != null);
    }
}
