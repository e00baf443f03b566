// Stand-in for Firebase Auth's entry point, handed through sign-in.
package com.google.firebase.auth;

public class FirebaseAuth {
}
