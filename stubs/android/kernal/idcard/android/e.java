/*
 * Stand-in for the kernal ID-card OCR SDK's recognition parameter class (a proprietary SDK, not
 * rebuilt). The SDK ships it obfuscated as "e"; the name and the public fields the app assigns are
 * kept as they are. The stand-in RecogService never reads them.
 */
package kernal.idcard.android;

public class e {

    public int b;
    public int c;
    public String d;
    public boolean e;
    public String g;
    public boolean h;
    public String i;
    public String j;
    public boolean k;
    public String l;
    public String p;
    public String r;
    public int t;
    public boolean v;
    public boolean w;
    public boolean C;
    public String G;
    public int H;
    public int I;
}
