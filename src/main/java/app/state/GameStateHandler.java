/*
 * Declares controls to pause, resume, reset, start, show the menu and finish a game, plus moves
 * between the nested GameState values.
 */
package app.state;

public interface GameStateHandler {

    void pause();
    void resume();
    void reset();

    void setState(GameState newState);
    void transition(GameState next);

    void start();
    void showMenu();
    void finish();

    enum GameState {
        IDLE,
        RUN,
        WIN,
        LEVEL_UP,
        END,
        ERROR;
    }
}
