package com.cybevel.backend;

import com.cybevel.backend.BackendStandIn.Handler;

import java.util.Map;

/**
 * The backend stand-in's home, messages, settings, membership, rankings, wallet and address routes.
 */
class HomeHandlers {

    static void register(Map<String, Handler> routes) {
    }
}
