package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the two collage screens. Only what the frame collage screen needs is here; the
 * collage screen's side adds its own members.
 */
public class BaseAppActivity extends AppCompatActivity {
}
