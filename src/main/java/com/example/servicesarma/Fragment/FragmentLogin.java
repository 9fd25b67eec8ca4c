/*
 * Reuses the profile form against the login URL and leaves the screen after a save succeeds.
 */
package com.example.servicesarma.Fragment;

import com.example.servicesarma.Link.Link;

public class FragmentLogin extends FragmentProfile {

    public FragmentLogin() {
        // The URL is set in the constructor, before onCreateView, so insertData posts here.
        url = Link.login;
    }

    @Override
    void onSaved() {
        super.onSaved();
        getParentFragmentManager().popBackStack();
    }
}
