package app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.config.RemoteConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the names of the policies applied to the device (network integrity and secondary policy).
 */
public class PolicyListFragment extends TrackedFragment {
    public RemoteConfig settings;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        List<String> policies = new ArrayList<>();
        if (settings != null) {
            addIfSet(policies, settings.getNetworkIntegrityPolicyName());
            addIfSet(policies, settings.getSecondaryPolicy());
        }
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, policies));
        return list;
    }

    private static void addIfSet(List<String> policies, String name) {
        if (name != null && !name.isEmpty()) {
            policies.add(name);
        }
    }
}
