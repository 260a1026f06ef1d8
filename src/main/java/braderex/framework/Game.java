package braderex.framework;

/**
 * What a screen needs from its host: input, drawing and switching screens.
 */
public interface Game {
    Input getInput();

    Graphics getGraphics();

    /**
     * Saves and disposes the current screen, then resumes the new one.
     */
    void setScreen(Screen screen);
}
