package app.ui.fragments;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.activities.DashboardActivity;

/**
 * Shown instead of the threats-nearby map while the map cannot be used. It names the problem and,
 * where the user can fix it (location permission or location off), offers a button for that.
 * After a fix the listener checks the map state again.
 */
public class MapFallbackFragment extends TrackedFragment {
    public static final int LOCATION_PERMISSION_REQUEST = 112;

    public DashboardActivity.DashboardProblem problem;
    public MapFallbackListener listener;

    public interface MapFallbackListener {
        void updateMapState();
    }

    public static MapFallbackFragment newInstance(DashboardActivity.DashboardProblem problem, MapFallbackListener listener) {
        MapFallbackFragment fragment = new MapFallbackFragment();
        fragment.problem = problem;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_map_fallback, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        updateView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Settings may have been changed while away.
        if (listener != null) {
            listener.updateMapState();
        }
    }

    public void updateView() {
        View view = getView();
        if (view == null || problem == null) {
            return;
        }
        TextView text = (TextView) view.findViewById(R.id.map_problem_text);
        Button button = (Button) view.findViewById(R.id.map_problem_button);
        switch (problem) {
            case PERMISSION_NOT_GRANTED:
                text.setText(R.string.map_problem_permission_not_granted);
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(v -> requestPermissions(new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        LOCATION_PERMISSION_REQUEST));
                break;
            case LOCATION_UNAVAILABLE:
                text.setText(R.string.map_problem_location_unavailable);
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
                break;
            case OLD_GOOGLE_PLAY_SERVICES:
                text.setText(R.string.map_problem_old_google_play_services);
                button.setVisibility(View.GONE);
                break;
            case NO_GOOGLE_PLAY_SERVICES:
                text.setText(R.string.map_problem_no_google_play_services);
                button.setVisibility(View.GONE);
                break;
            case OFFLINE:
            default:
                text.setText(R.string.map_problem_offline);
                button.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_PERMISSION_REQUEST && listener != null) {
            listener.updateMapState();
        }
    }
}
