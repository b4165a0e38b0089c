/*
 * Declares an empty class with no fields or methods.
 */
package de.selnora.android.map.interceptor;

public class ServerSessionInterceptorOld
{
}
