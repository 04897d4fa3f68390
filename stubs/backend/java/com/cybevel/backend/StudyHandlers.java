package com.cybevel.backend;

import com.cybevel.backend.BackendStandIn.Handler;

import java.util.Map;

/**
 * The backend stand-in's study routes: exam points, practice, past papers, daily and smart practice, error book, favourites, review, textbooks.
 */
class StudyHandlers {

    static void register(Map<String, Handler> routes) {
    }
}
