// Stand-in for the andbase library's string wheel adapter (obfuscated name c): the list of strings an AbWheelView shows.
package com.ab.view.wheel;

import java.util.List;

public class c {

    private final List<String> items;

    public c(List<String> items) {
        this.items = items;
    }

    public List<String> getItems() {
        return items;
    }
}
