package com.nordelix.ziti;

import com.nordelix.font.LocalZitiActivity;

/**
 * The user's own .ttf fonts, listed and previewed as on the 本地 tab.
 */
public class DiyActivity extends LocalZitiActivity {
}
