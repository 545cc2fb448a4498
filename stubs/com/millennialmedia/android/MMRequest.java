// Stand-in for a Millennial Media ad request; it carries nothing.
package com.millennialmedia.android;

public class MMRequest {
}
