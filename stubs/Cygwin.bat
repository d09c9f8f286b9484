#!/usr/bin/env bash
# Stand-in for the Cygwin terminal that train and train_append open, so that the user can paste the
# train-model.perl command they print. Moses' training scripts are not on this machine: it only says so.
echo "Cygwin terminal stand-in: no Moses training here; run the command above where Moses is installed."
