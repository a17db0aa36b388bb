/* Stand-in for Firebase Realtime Database's DatabaseReference (com.google.firebase.database,
   not served here): the app only declares a field of this type and calls nothing on it. */
package com.google.firebase.database;

public class DatabaseReference {
}
