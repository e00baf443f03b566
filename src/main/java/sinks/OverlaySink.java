package sinks;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import overlays.OverlayImage;

/** Takes the settings of one ground overlay as the map channel sends them. */
public interface OverlaySink {
    void setZIndex(float zIndex);

    void setAnchor(float u, float v);

    void setClickable(boolean clickable);

    void setPosition(LatLng location, Float width, Float height);

    void setTransparency(float transparency);

    void setPositionFromBounds(LatLngBounds bounds);

    void setBearing(float bearing);

    void setMapListener(OverlayImage image);

    void setVisible(boolean visible);
}
