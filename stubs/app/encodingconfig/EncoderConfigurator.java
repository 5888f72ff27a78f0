// Stand-in for Firebase encoders' Configurator (not served here): sets up the encoders of a registration.
package app.encodingconfig;

public interface EncoderConfigurator {
    void configure(EncoderRegistration registration);
}
