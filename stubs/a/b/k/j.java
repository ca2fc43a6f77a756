// Stand-in for AppCompat's AppCompatActivity under its shrunk name.
package a.b.k;

public class j extends AppCompatActivity {
}
