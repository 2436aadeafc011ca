package group.deny.snsauth

/**
 * What GoogleLoginManager holds between its start and stop to launch the Google sign-in screen;
 * the manager drops it on stop. No member of it is called yet.
 */
interface GoogleSignInLauncher
