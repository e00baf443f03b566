// Stand-in for Firebase's class of the same name in four roles by kind: 0 a component container that looks components up by key; 1 an app's reCAPTCHA Enterprise config, whose token fetch (o) needs Google's servers; 2 the holder of a job j to wait for; 3 a reCAPTCHA challenge object.
package com.google.android.gms.internal.firebase_auth_api;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;

import components.ComponentContainer;
import components.Qualified;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

public class fb implements ComponentContainer {
    public final int kind;
    private final Map<Qualified, Object> components;
    public final Object a;
    public final FirebaseAuth b;
    public final l8.s1_2 j;

    public fb(Map<Qualified, Object> components) {
        this.kind = 0;
        this.components = components;
        this.a = null;
        this.b = null;
        this.j = null;
    }

    public fb(Object a, FirebaseAuth b) {
        this.kind = 1;
        this.components = Collections.emptyMap();
        this.a = a;
        this.b = b;
        this.j = null;
    }

    public fb() {
        this.kind = 3;
        this.components = Collections.emptyMap();
        this.a = null;
        this.b = null;
        this.j = null;
    }

    public fb(l8.s1_2 j) {
        this.kind = 2;
        this.components = Collections.emptyMap();
        this.a = null;
        this.b = null;
        this.j = j;
    }

    public Object a(Class<?> type) {
        return b(Qualified.unqualified(type));
    }

    public Object b(Qualified key) {
        return components.get(key);
    }

    @SuppressWarnings("unchecked")
    public Set<Object> c(Qualified key) {
        Object set = components.get(key);
        return set == null ? Collections.emptySet() : (Set<Object>) set;
    }

    public Supplier<Object> f(Class<?> type) {
        return () -> a(type);
    }

    /** No reCAPTCHA Enterprise server is reachable here, so every fetch fails. */
    public Task<String> o(String tenantId, boolean forceRefresh, RecaptchaAction action) {
        return Tasks.forException(new IllegalStateException("reCAPTCHA Enterprise is not reachable for action " + action));
    }
}
